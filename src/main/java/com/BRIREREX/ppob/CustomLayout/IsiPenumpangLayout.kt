/*
 * Builds a LinearLayout row by inflating isi_penumpang_row and filling it from an optional
 * passenger record. When data is given, the number badge takes the summary colors and the detail
 * block shows name, birth date and ID. When data is null, the badge turns blue and an empty-state
 * block shows instead. The passenger type then decides which of the ID and birth-date rows stay
 * visible. Callers read back the stored map key and number, and attach click handling through
 * setOnClickListenerInput.
 */
package com.BRIREREX.ppob.CustomLayout

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Kereta.FragmentKai.IsiDataFragment
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

class IsiPenumpangLayout : LinearLayout {

    interface OnClickPenumpangLayout{
        fun onClickPenumpang(id:Int?, listener: OnClickListener)
    }
    /**
     * Kept only to be handed back unchanged by getMapString.
     */
    var map:String ?=null
    var number:Int ?=null

    /**
     * After construction exactly one of detailPenumpangLayout and emptyPenumpangLayout is visible,
     * chosen by whether data was null.
     */
    var detailPenumpangLayout:RelativeLayout ?=null
    var emptyPenumpangLayout:LinearLayout ?=null

    constructor(context: Context?, data:IsiDataFragment.DataPenumpang ?, map:String ?, number:Int ?, isPenumpangDewasa:Boolean =true, lineVisibility:Boolean=true) : super(context) {
        this.number = number
        this.map = map
        // Inflated with attachToRoot false, so the row only joins this layout through the addView
        // call at the end of the constructor.
        val view = LayoutInflater.from(context).inflate(R.layout.isi_penumpang_row, this, false)
        val lineSeparator = view.findViewById<View>(R.id.lineSeparator)
        val numberPenumpang = view.findViewById<View>(R.id.numberPenumpang) as TextView
        val labelPenumpang = view.findViewById<View>(R.id.labelPenumpang) as TextView
        val rowTtlPenumpang = view.findViewById<View>(R.id.ttl_row_table) as TableRow
        val rowIdPenumpang = view.findViewById<View>(R.id.noid_row_table) as TableRow

        val namaPenumpang = view.findViewById<View>(R.id.nama_penumpang) as TextView
        val ttlDataPenumpang = view.findViewById<View>(R.id.ttl_data_penumpang) as TextView
        val noIdPenumpang = view.findViewById<View>(R.id.noid_data_penumpang) as TextView

        val ubahPenumpangButton = view.findViewById<View>(R.id.ubah_penumpang_button) as TextView
        ubahPenumpangButton?.typeface = FontUtils().getMediumTypeface(context)

        detailPenumpangLayout = view.findViewById<View>(R.id.detail_penumpang_layout) as RelativeLayout
        emptyPenumpangLayout = view.findViewById<View>(R.id.empty_penumpang_layout) as LinearLayout

        if(data!=null){
            numberPenumpang?.setTextColor(ContextCompat.getColor(context, R.color.title_bottom_sheet))
            numberPenumpang?.setBackgroundResource(R.drawable.bg_circle_summary)

            detailPenumpangLayout?.visibility= VISIBLE
            emptyPenumpangLayout?.visibility= GONE

            // Throws when data is present but namaPenumpang is null, because of the !! operator.
            namaPenumpang?.text = data.namaPenumpang!!.toUpperCase()
            // A non-null birth date is shown as ": " followed by the date in the pattern dd MMMM
            // yyyy, and a null date leaves the field empty.
            ttlDataPenumpang?.text = if(data.tanggalLahir!=null) ": "+ Utils.getDateFormatString(data.tanggalLahir,"dd MMMM yyyy") else ""
            noIdPenumpang?.text = ": "+data.idNumber
        }else{
            numberPenumpang?.setTextColor(ContextCompat.getColor(context, R.color.blue_sky_kai))
            numberPenumpang?.setBackgroundResource(R.drawable.bg_circle_blue)

            detailPenumpangLayout?.visibility= GONE
            emptyPenumpangLayout?.visibility= VISIBLE
        }

        // DEWASA shows both rows, ANAK hides only the ID row, and BAYI hides both; with null data
        // both rows keep their layout defaults.
        when(data?.typePenumpang){
            TYPE_PENUMPANG.DEWASA ->{
                rowIdPenumpang?.visibility= VISIBLE
                rowTtlPenumpang?.visibility= VISIBLE
            }
            TYPE_PENUMPANG.ANAK ->{
                rowIdPenumpang?.visibility= GONE
                rowTtlPenumpang?.visibility= VISIBLE
            }
            TYPE_PENUMPANG.BAYI ->{
                rowIdPenumpang?.visibility= GONE
                rowTtlPenumpang?.visibility= GONE
            }
            null -> {}
        }

        numberPenumpang.typeface = FontUtils().getMediumTypeface(this.context)
        labelPenumpang.typeface = FontUtils().getMediumTypeface(this.context)

        // The separator is only ever hidden here, so when lineVisibility is true it keeps whatever
        // visibility the layout file gives it.
        if(!lineVisibility) lineSeparator.visibility= View.GONE

        // A null number is displayed as the text "null", since toString on a nullable Int returns
        // that string.
        numberPenumpang?.text = number.toString()
        // Only the non-adult case replaces the label; otherwise the text from the layout file
        // stays.
        if(!isPenumpangDewasa){
            labelPenumpang.text = "Info Penumpang Bayi"
        }

        addView(view)
    }
    fun getMapString(): String? {
        return this.map
    }

    fun setOnClickListenerInput(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    fun getNumberPenumpang():Int?{
        return this.number
    }

    companion object {
        /**
         * These values are matched against data.typePenumpang in the constructor to pick which
         * detail rows show.
         */
        enum class TYPE_PENUMPANG{DEWASA,ANAK,BAYI}
    }
}
