/*
 * Inflates the transfer info layout and sets a medium typeface from FontUtils on four text views.
 * It keeps the total-payment view in a public field so other code can set its text once the view
 * exists.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R

class TransferBankInfoFragment : Fragment() {
    /**
     * Stays null until onCreateView runs, so code that writes to it before then reaches no view.
     */
    var totalBayar: TextView? =null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_transfer_info, container, false)
        // If inflation yields null, this non-null cast throws instead of passing null on.
        val infoPenting : TextView = view?.findViewById(R.id.infoPentingText) as TextView
        infoPenting.typeface = FontUtils().getMediumTypeface(context)

        val rincianHarga : TextView = view?.findViewById(R.id.rincianHargaLabel) as TextView
        rincianHarga.typeface = FontUtils().getMediumTypeface(context)

        val totalBayarLabel : TextView = view?.findViewById(R.id.totalBayarLabel) as TextView
        totalBayarLabel.typeface = FontUtils().getMediumTypeface(context)

        totalBayar = view?.findViewById(R.id.totalBayar) as TextView
        totalBayar?.typeface = FontUtils().getMediumTypeface(context)

        return view
    }
}
