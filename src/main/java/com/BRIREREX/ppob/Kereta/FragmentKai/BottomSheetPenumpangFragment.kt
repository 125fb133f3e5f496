/*
 * Builds a bottom-sheet dialog that shows each passenger string in penumpangs as one tappable row
 * and passes the tapped string to the listener given to the constructor. All rows are built once
 * in onCreateView, in list order, so the rows shown are fixed when the view is created.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R

@SuppressLint("ValidFragment")
@SuppressWarnings("ConstantConditions")
class BottomSheetPenumpangFragment(
        val penumpangs: List<String>,
        val listener: OnPenumpangClickListener
) : BottomSheetDialogFragment() {

    interface OnPenumpangClickListener {
        fun onClickPenumpang(penumpang: String)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater?.inflate(R.layout.fragment_bottom_sheet_penumpang, null)

        // Both casts need a non-null inflater and both ids in the layout. Otherwise they throw
        // instead of yielding null.
        val textTitle = view?.findViewById<View>(R.id.textTitle) as TextView
        val contentListPenumpang = view?.findViewById<View>(R.id.contentListPenumpang) as LinearLayout

        textTitle.typeface = FontUtils().getMediumTypeface(context)

        for (penumpang in penumpangs) {
            val penumpang_instance = LayoutInflater.from(context).inflate(R.layout.row_penumpang_bottom_sheet, null)

            val textPenumpang = penumpang_instance?.findViewById<View>(R.id.textPenumpang) as TextView
            textPenumpang.text = penumpang

            // Each lambda captures the loop value of its own iteration, so a tap passes that row's
            // own text.
            penumpang_instance.setOnClickListener {
                listener.onClickPenumpang(penumpang)
            }

            contentListPenumpang.addView(penumpang_instance)
        }

        return view
    }
}
