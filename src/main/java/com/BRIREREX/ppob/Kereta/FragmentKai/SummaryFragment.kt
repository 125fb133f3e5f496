/*
 * Shows a train booking summary. onCreateView inflates the layout and stores each label, and
 * onViewCreated then calls setDataToView to fill them from dataTiket and to add one passenger row
 * per entry in bookingResponse's passenger list. dataTiket, bookingResponse and isFromDetail
 * should therefore be set before the view is created. The payment button hands the booking id back
 * through the listener given to the constructor.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.CustomLayout.RowDataKursiPenumpang
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin

class SummaryFragment(val listener: OnClickButtonPilihMetode):Fragment(){

    var dataTiket: TiketKereta? = null
    var bookingResponse: BookResponse? = null
    var tanggalPergi: TextView?= null
    var namaKeretaLabel: TextView?= null
    var subClassLabel: TextView?= null
    var timePergiLabel: TextView?= null
    var tglPergiLabel: TextView?= null
    var timeSampaiLabel: TextView?= null
    var tglSampaiLabel: TextView?= null
    var kotaAsalLabel: TextView?= null
    var stasiunAsalLabel: TextView?= null
    var kotaTujuanLabel: TextView?= null
    var stasiunTujuanLabel: TextView?= null

    var nominalRincianDescLabel: TextView?= null
    var rincianDescLabel: TextView?= null
    var totalRincianDescLabel: TextView?= null
    var subRincianAdminContent: TextView?= null

    var dataPenumpangLayout: LinearLayout?= null
    /**
     * Read only in onCreateView, so changing it after the view exists does not show or hide the
     * button.
     */
    var isFromDetail:Boolean=false

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val v = inflater?.inflate(R.layout.fragment_summary, container, false)

        // Each lookup is cast to a non-null type, so a null view or a missing id throws here
        // instead of leaving the field null.
        tanggalPergi = v?.findViewById<TextView>(R.id.tanggalPergi) as TextView
        namaKeretaLabel = v?.findViewById<TextView>(R.id.namaKeretaLabel) as TextView
        subClassLabel = v?.findViewById<TextView>(R.id.subClassLabel) as TextView

        timePergiLabel = v?.findViewById<TextView>(R.id.timePergiLabel) as TextView
        tglPergiLabel = v?.findViewById<TextView>(R.id.tglPergiLabel) as TextView

        tglSampaiLabel = v?.findViewById<TextView>(R.id.tglSampaiLabel) as TextView
        timeSampaiLabel = v?.findViewById<TextView>(R.id.timeSampaiLabel) as TextView

        kotaAsalLabel = v?.findViewById<TextView>(R.id.kotaAsalLabel) as TextView
        stasiunAsalLabel = v?.findViewById<TextView>(R.id.stasiunAsalLabel) as TextView

        kotaTujuanLabel = v?.findViewById<TextView>(R.id.kotaTujuanLabel) as TextView
        stasiunTujuanLabel = v?.findViewById<TextView>(R.id.stasiunTujuanLabel) as TextView

        nominalRincianDescLabel = v?.findViewById<TextView>(R.id.nominalRincianDescLabel) as TextView
        rincianDescLabel = v?.findViewById<TextView>(R.id.rincianDescLabel) as TextView
        totalRincianDescLabel = v?.findViewById<TextView>(R.id.totalRincianDescLabel) as TextView
        subRincianAdminContent = v?.findViewById<TextView>(R.id.subRincianAdminContent) as TextView

        dataPenumpangLayout = v?.findViewById<LinearLayout>(R.id.dataPenumpangLayout) as LinearLayout

        // The payment button is hidden when the summary is opened from the booking detail
        val buttonPilihPembayaran = v?.findViewById<View>(R.id.pilihMetodePembayaranButton)
        if(isFromDetail){
            buttonPilihPembayaran?.visibility = View.GONE
        }else{
            buttonPilihPembayaran?.visibility = View.VISIBLE
        }

        buttonPilihPembayaran!!.setOnClickListener {
            // The booking id is read at click time, so bookingResponse only has to be set before
            // the click; a null data object makes the !! throw.
            listener.onPilihMetode(bookingResponse?.data!!.booking_id)
        }

        return v
    }

    fun setDataToView(){
        tanggalPergi?.text = Utils.getDateFormatString(dataTiket?.tglBerangkat,"EEE, dd MMM yyyy")
        namaKeretaLabel?.text = dataTiket?.namaKereta
        // Kotlin string templates print a null value as "null", so a missing class or subclass
        // appears literally, e.g. "null (A)".
        subClassLabel?.text = "${dataTiket?.classKereta} (${dataTiket?.subclass})"
        timePergiLabel?.text = Utils.getDateFormatString(dataTiket?.tglBerangkat,"HH:mm")
        tglPergiLabel?.text = Utils.getDateFormatString(dataTiket?.tglBerangkat,"dd MMM")
        timeSampaiLabel?.text = Utils.getDateFormatString(dataTiket?.tglSampai,"HH:mm")
        tglSampaiLabel?.text = Utils.getDateFormatString(dataTiket?.tglSampai,"dd MMM")
        kotaAsalLabel?.text = dataTiket?.fromStasiun?.nama_kota
        stasiunAsalLabel?.text = dataTiket?.fromStasiun?.nama_stasiun
        kotaTujuanLabel?.text = dataTiket?.toStasiun?.nama_kota
        stasiunTujuanLabel?.text = dataTiket?.toStasiun?.nama_stasiun
        // The subtotal is the normal price times the adult count, e.g. 150000 × 2 = 300000, before
        // formatting.
        nominalRincianDescLabel?.text = getTotalPrice(dataTiket?.hargaNormal,dataTiket?.jmlDewasa)
        // This always passes true, so the adult wording is used.
        rincianDescLabel?.text = getTiketDataString(dataTiket?.jmlDewasa,dataTiket?.hargaNormal,true)
        // The total shown is taken as is from hargaTotal and is not summed from the subtotal and
        // the admin fee.
        totalRincianDescLabel?.text = UtilsKotlin.getPrice(dataTiket?.hargaTotal)
        subRincianAdminContent?.text = UtilsKotlin.getPrice(dataTiket?.admin)

        addPenumpangData()
    }

    fun getTiketDataString(jumlahPenumpang: Int?,harga: Int?,isDewasa: Boolean?): String {
        // A null isDewasa throws. The non-adult branch always prints a price of 0, and a null
        // count prints as "null".
        return if(isDewasa!!){
            "${jumlahPenumpang.toString()} Tiket Dewasa x ${UtilsKotlin.getPriceWithoutCurr(harga)}"
        }else{
            "${jumlahPenumpang.toString()} Tiket Bayi x 0"
        }
    }

    fun getTotalPrice(harga: Int?, jmlPenumpang: Int?): String {
        // A null price gives a null total. A non-null price with a null passenger count throws on
        // the !!.
        val total = harga?.times(jmlPenumpang!!)
        return UtilsKotlin.getPrice(total)
    }

    fun addPenumpangData(){
        // Clearing first means calling setDataToView again replaces the rows instead of appending
        // duplicates.
        dataPenumpangLayout?.removeAllViews()

        val infoKursis = bookingResponse?.data?.book_update?.pax_list
        if (infoKursis != null) {
            // An empty list gives the range 0..-1, which adds no rows. Each entry is read by
            // position: elements 1 and 0 go to the row together with a 1-based row number, and
            // elements 7 and 8 form the seat text.
            for (i in 0..infoKursis.size-1) {
                val kursiData = infoKursis[i]

                // Only the last row hides its separator. With 3 passengers, rows 0 and 1 show a
                // line and row 2 does not.
                val lineVisible = i<infoKursis.size-1

                if (dataPenumpangLayout != null) {
                    dataPenumpangLayout!!.addView(RowDataKursiPenumpang(context,kursiData[1],
                            (i+1).toString(),kursiData[0],"Kursi : ${kursiData[7]} / ${kursiData[8]}",lineVisible))
                }
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has stored the labels, so the ?. writes in setDataToView
        // reach real views.
        setDataToView()
    }

    interface OnClickButtonPilihMetode{
        /**
         * Receives the booking_id from bookingResponse when the payment method button is clicked.
         */
        fun onPilihMetode(bookingId: Int)
    }

}
