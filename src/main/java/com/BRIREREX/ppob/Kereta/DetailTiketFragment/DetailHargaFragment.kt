/*
 * Shows a train ticket's price breakdown: the per-adult line, the subtotal for all adults, the
 * admin fee and the grand total, with a medium typeface on the headings. A caller passes a
 * TiketKereta to updateData, and onCreateView binds the labels. onViewCreated fills the labels
 * only if data was set before that point. Any later update needs an explicit setDataToView call.
 */
package com.BRIREREX.ppob.Kereta.DetailTiketFragment

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.UtilsKotlin

class DetailHargaFragment : Fragment() {

    var rincianDescLabel: TextView? = null
    var totalRincianDescLabel: TextView? = null
    var nominalRincianDescLabel: TextView? = null
    var subRincianAdminContent: TextView? = null
    var totalPrice: Int? = null
    var data: TiketKereta? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_detail_harga, null)

        var rincianHargaLabel = view.findViewById(R.id.rincianHargaLabel) as TextView
        var hargaTotalLabel = view.findViewById(R.id.hargaTotalLabel) as TextView
        rincianDescLabel = view.findViewById(R.id.rincianDescLabel) as TextView
        totalRincianDescLabel = view.findViewById(R.id.totalRincianDescLabel) as TextView
        nominalRincianDescLabel = view.findViewById(R.id.nominalRincianDescLabel) as TextView
        subRincianAdminContent = view.findViewById(R.id.subRincianAdminContent) as TextView

        rincianHargaLabel.typeface = getMediumTypeface()
        hargaTotalLabel.typeface = getMediumTypeface()
        totalRincianDescLabel?.typeface = getMediumTypeface()

        return view
    }

    fun getMediumTypeface(): Typeface {
        return FontUtils().getMediumTypeface(context)
    }

    /**
     * Only stores the ticket; the labels are not touched until setDataToView runs.
     */
    fun updateData(data: TiketKereta?) {
        this.data = data
    }

    fun setDataToView() {
        // Passes true, so this line always reads as adult tickets: for example, 2 adults give "2
        // Tiket Dewasa x " followed by the unit price without currency.
        rincianDescLabel?.text = getTiketDataString(data?.jmlDewasa, data?.hargaNormal, true)
        totalRincianDescLabel?.text = UtilsKotlin.getPrice(data?.hargaTotal)
        nominalRincianDescLabel?.text = getTotalPrice(data?.hargaNormal, data?.jmlDewasa)
        subRincianAdminContent?.text = UtilsKotlin.getPrice(data?.admin)
    }

    /**
     * A false flag yields "Tiket Bayi x 0" after the count, and a null count prints as "null"
     * because toString on a null Int gives that text.
     */
    fun getTiketDataString(jumlahPenumpang: Int?, harga:Int?, isDewasa:Boolean?): String {
        var tiketData = "Tiket "
        if (isDewasa!!) {
            tiketData += "Dewasa x "
            tiketData += UtilsKotlin.getPriceWithoutCurr(harga)
        }
        else { tiketData += "Bayi x 0" }

        return jumlahPenumpang.toString() + " " + tiketData
    }

    /**
     * Multiplies the unit price by the passenger count, so 150000 and 2 give getPrice(300000). A
     * null price passes null on, but a non-null price with a null count throws at the !! operator.
     */
    fun getTotalPrice(harga:Int?, jmlPenumpang: Int?): String
    {
        return UtilsKotlin.getPrice(harga?.times(jmlPenumpang!!))
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (data != null) {
            setDataToView()
        }
    }
}
