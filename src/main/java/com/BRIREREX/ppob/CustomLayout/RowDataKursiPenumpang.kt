/*
 * Builds one passenger row for a summary list: it inflates a layout, fills in the passenger number
 * (in the medium typeface), name and seat text, shows or hides the identity line and the
 * separator, then adds the inflated view as its only child.
 */
package com.BRIREREX.ppob.CustomLayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R

class RowDataKursiPenumpang(context: Context, idPenumpang : String?, nomorPenumpang: String, namaPenumpang: String, ketKursiPenumpang : String, isVisibleLine : Boolean) : LinearLayout(context){

    var nomorIdView : TextView?= null
    var numberText: TextView? = null
    var namaPenumpangText: TextView? = null
    var ketKursiText: TextView? = null
    var lineSeparator : View?=null


    init {
        // Inflated with no parent, so the root's XML layout parameters are not applied; the tree
        // is attached only at the end by addView.
        var view = LayoutInflater.from(context).inflate(R.layout.layout_data_penumpang_summary, null)
        nomorIdView = view?.findViewById(R.id.nomor_id) as TextView
        numberText = view?.findViewById(R.id.numberPenumpangData) as TextView
        namaPenumpangText = view?.findViewById(R.id.namaPenumpang) as TextView
        ketKursiText = view?.findViewById(R.id.dataKursiPenumpang) as TextView
        lineSeparator = view?.findViewById(R.id.lineSeparator)

        numberText?.typeface = FontUtils().getMediumTypeface(context)

        numberText?.text = nomorPenumpang
        namaPenumpangText?.text = namaPenumpang
        ketKursiText?.text = ketKursiPenumpang


        // Null and empty both hide the identity line as GONE, taking no space; otherwise the id
        // follows a fixed label.
        if(idPenumpang.isNullOrEmpty()){
            nomorIdView?.visibility = GONE
        } else {
            nomorIdView?.visibility = VISIBLE
            nomorIdView?.text = "No Identitas : " + idPenumpang
        }

        // GONE rather than INVISIBLE, so a hidden separator leaves no gap.
        if(isVisibleLine){
            lineSeparator?.visibility = VISIBLE
        }else{
            lineSeparator?.visibility = GONE
        }

        addView(view)
    }
}
