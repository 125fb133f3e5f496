/*
 * Shows the price breakdown of a transaction: normal ticket price, admin fee, channel discount and
 * total to pay. onCreateView inflates the layout and keeps references to the four value TextViews.
 * It also gives the heading, the total label and the total amount the medium typeface. updateData
 * then formats each amount with UtilsKotlin.getPrice and writes it into those views.
 */
package com.BRIREREX.ppob.Kereta

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.UtilsKotlin

class DetailHargaTransaksiFragment : Fragment() {

    var tvHargaNormal: TextView? = null
    var tvAdmin: TextView? = null
    var tvDiscountChannel: TextView? = null
    var tvHargaTotal: TextView? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View? = inflater?.inflate(R.layout.fragment_detail_history_transaksi, container, false)
        tvHargaNormal = v?.findViewById<View>(R.id.harga_normal_tiket) as TextView
        tvDiscountChannel = v?.findViewById<View>(R.id.discount_channel) as TextView
        tvAdmin = v?.findViewById<View>(R.id.tv_biaya_admin) as TextView
        tvHargaTotal = v?.findViewById<View>(R.id.total_bayar) as TextView

        val titelRincian = v?.findViewById<View>(R.id.title_rincian_harga) as TextView
        titelRincian.typeface = FontUtils().getMediumTypeface(context)
        (v?.findViewById<View>(R.id.total_bayar_text) as TextView).typeface = FontUtils().getMediumTypeface(context)
        tvHargaTotal?.typeface = FontUtils().getMediumTypeface(context)
        return v
    }

    /**
     * Call this only after onCreateView; before that the fields are null and the safe calls make
     * it do nothing. The amounts are shown as given, and priceTotal is not computed from the other
     * three here.
     */
    fun updateData(hargaNormal: Int, admin: Int, discount: Int, priceTotal: Int) {
        tvHargaNormal?.text = UtilsKotlin.getPrice(hargaNormal)
        tvAdmin?.text = UtilsKotlin.getPrice(admin)
        tvDiscountChannel?.text = UtilsKotlin.getPrice(discount)
        tvHargaTotal?.text = UtilsKotlin.getPrice(priceTotal)
    }
}
