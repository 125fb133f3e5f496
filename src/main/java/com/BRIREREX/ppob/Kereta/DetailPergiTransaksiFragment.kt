/*
 * Shows the outbound leg of a train ticket transaction. onCreateView caches the inflated views in
 * fields, and updateData later fills them from a transaction detail response and a history entry.
 * updateData first has setDateInfo parse the date and time strings into two Date fields. It then
 * formats those dates into the labels, draws a QR code of the booking code, and rebuilds one row
 * per passenger. The QR image is written to a PNG file that the fragment tracks and deletes when
 * it is replaced or the fragment is destroyed.
 */
package com.BRIREREX.ppob.Kereta

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.DataHistoryTicketing
import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.Pax
import com.BRIREREX.ppob.CustomLayout.RowDataKursiPenumpang
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.squareup.picasso.Picasso

import java.io.File
import java.util.Calendar
import java.util.Date

import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.image.ImageType

class DetailPergiTransaksiFragment : Fragment(){
    var qrCodeImage: ImageView? = null
    var kodebookingText: TextView? = null
    var kodeBookingLabel : TextView? = null
    var perjalananPergiLabel: TextView? = null
    var namaKeretalabel: TextView? = null
    var datePergi : TextView? = null
    var classLabel : TextView? = null
    /**
     * Written only by setDateInfo and read by updateData for the date and time labels, so it stays
     * null until setDateInfo has run once.
     */
    var datePergiDate : Date? = null
    var timePergiLabel: TextView? = null
    var timeTibaLabel: TextView? = null
    var datePergiLabel : TextView? = null
    var dateTibaLabel: TextView? = null
    var dateTibaDate : Date? = null
    var kotaAsalLabel : TextView? = null
    var kotaTujuanLabel : TextView? = null
    var stasiunAsalLabel: TextView? = null
    var stasiunTujuanLabel: TextView? = null
    var infoPentingTitle : TextView? = null
    var infoPenumpangLabel: TextView? = null
    var dataPenumpangLayout: LinearLayout? = null
    var cardViewInfoPenumpang: CardView? = null
    var rvKodeBooking: RelativeLayout? = null
    var detailPergiTransaksiLayout : ScrollView? = null
    /**
     * The PNG behind the QR image now shown; this fragment deletes it when a new code replaces it
     * or in onDestroy.
     */
    private var lastQrFile : File? = null

    /**
     * Every lookup is force-cast to its view type, so a null inflater or an id missing from the
     * layout throws here. Only the six labels below get custom typefaces; the others keep the
     * layout's font.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var detailKeretaView = inflater?.inflate(R.layout.fragment_pergi_detail_transaksi, null)
        qrCodeImage = detailKeretaView?.findViewById(R.id.qrcode_image) as ImageView
        kodebookingText = detailKeretaView?.findViewById(R.id.kodebooking_text) as TextView
        kodeBookingLabel = detailKeretaView?.findViewById(R.id.title_kodebooking) as TextView
        perjalananPergiLabel = detailKeretaView?.findViewById(R.id.perjalananPergiLabel) as TextView
        namaKeretalabel = detailKeretaView?.findViewById(R.id.namaKeretaLabel) as TextView
        datePergi = detailKeretaView?.findViewById(R.id.tanggalPergi) as TextView
        classLabel = detailKeretaView?.findViewById(R.id.subClassLabel) as TextView
        timePergiLabel = detailKeretaView?.findViewById(R.id.timePergiLabel) as TextView
        datePergiLabel = detailKeretaView?.findViewById(R.id.tglPergiLabel) as TextView
        timeTibaLabel = detailKeretaView?.findViewById(R.id.timeSampaiLabel) as TextView
        dateTibaLabel = detailKeretaView?.findViewById(R.id.tglSampaiLabel) as TextView
        kotaAsalLabel = detailKeretaView?.findViewById(R.id.kotaAsalLabel) as TextView
        kotaTujuanLabel = detailKeretaView?.findViewById(R.id.kotaTujuanLabel) as TextView
        stasiunAsalLabel = detailKeretaView?.findViewById(R.id.stasiunAsalLabel) as TextView
        stasiunTujuanLabel = detailKeretaView?.findViewById(R.id.stasiunTujuanLabel) as TextView
        infoPentingTitle = detailKeretaView?.findViewById(R.id.info_penting_title) as TextView
        infoPenumpangLabel = detailKeretaView?.findViewById(R.id.infoPenumpangLabel) as TextView
        dataPenumpangLayout = detailKeretaView?.findViewById(R.id.dataPenumpangLayout) as LinearLayout
        cardViewInfoPenumpang = detailKeretaView?.findViewById(R.id.cv_info_penumpang) as CardView
        rvKodeBooking = detailKeretaView?.findViewById(R.id.kode_booking_layout) as RelativeLayout
        detailPergiTransaksiLayout = detailKeretaView?.findViewById(R.id.detail_transaksi_pergi_layout) as ScrollView
        kodebookingText?.typeface = FontUtils().getBoldTypeface(context)
        kodeBookingLabel?.typeface = FontUtils().getMediumTypeface(context)
        perjalananPergiLabel?.typeface = FontUtils().getMediumTypeface(context)
        namaKeretalabel?.typeface = FontUtils().getMediumTypeface(context)
        infoPentingTitle?.typeface = FontUtils().getMediumTypeface(context)
        infoPenumpangLabel?.typeface = FontUtils().getMediumTypeface(context)
        return detailKeretaView
    }

    /**
     * Renders the code into a PNG file with QRGen, hands that file to Picasso for the image view,
     * and shows the raw code as text beside it.
     */
    fun setQRCodeImage(stringCode : String){
        var qrFile : File = QRCode.from(stringCode).to(ImageType.PNG).file()
        Picasso.with(context).load(qrFile).into(qrCodeImage)
        // Only the previous file is deleted, after the new one exists, so the file Picasso is
        // still loading is never removed under it.
        lastQrFile?.delete()
        lastQrFile = qrFile
        kodebookingText?.text = stringCode
    }

    /**
     * Removes the last QR file so it does not outlive the fragment; clearing the field stops a
     * later call from deleting it twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        lastQrFile?.delete()
        lastQrFile = null
    }

    /**
     * setDateInfo must run before the formatting lines below, because they read datePergiDate and
     * dateTibaDate, which it sets.
     */
    fun updateData(data : DetailTransaksiDetailResponse, dataHistory : DataHistoryTicketing){
        var dataDetail = data.data
        setDateInfo(dataDetail.berangkat.tanggal, dataDetail.tiba.tanggal, dataDetail.berangkat.jam, dataDetail.tiba.jam)
        setQRCodeImage(dataDetail.book_code)
        var noKaText = dataDetail.no_ka
        // With nama_ka "Argo" and no_ka "7" the label reads "Argo (7)". With a null no_ka it reads
        // just "Argo".
        namaKeretalabel?.text = dataDetail.nama_ka + if(noKaText != null) " ("+noKaText+")" else ""
        datePergi?.text = Utils.getDateFormatString(datePergiDate,"EEE, dd MMM yyyy")
        datePergiLabel?.text = Utils.getDateFormatString(datePergiDate,"dd MMM")
        dateTibaLabel?.text = Utils.getDateFormatString(dateTibaDate,"dd MMM")
        // The "HH" pattern counts hours from 0 to 23, so a 00:30 departure shows as 00:30.
        timePergiLabel?.text =  Utils.getDateFormatString(datePergiDate,"HH:mm")
        timeTibaLabel?.text = Utils.getDateFormatString(dateTibaDate,"HH:mm")
        stasiunAsalLabel?.text = dataDetail.berangkat.nama_stasiun
        stasiunTujuanLabel?.text = dataDetail.tiba.nama_stasiun
        kotaAsalLabel?.text = dataHistory.asal_kota
        kotaTujuanLabel?.text = dataHistory.tujuan_kota
        addPenumpangData(dataHistory)
        // Only the exact string "red" hides the passenger card and the booking-code block. Any
        // other value, null included, shows both, so a reused fragment gets them back.
        if(dataHistory.color == "red"){
            cardViewInfoPenumpang?.visibility = View.GONE
            rvKodeBooking?.visibility = View.GONE
        }else{
            cardViewInfoPenumpang?.visibility = View.VISIBLE
            rvKodeBooking?.visibility = View.VISIBLE
        }
    }

    /**
     * Expects each date as day-month-year joined by "-" and each time as hour:minute. Fewer parts
     * throw IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    fun setDateInfo(tglPergi : String, tglTiba : String, jamPergi : String, jamTiba : String){
        // Each Calendar starts at the current moment, so the seconds and milliseconds not set
        // below come from the time of the call.
        var datePergi = Calendar.getInstance()
        var dateTiba = Calendar.getInstance()

        var stringDateSplitPergi = tglPergi.split("-")
        var stringJamSplitPergi = jamPergi.split(":")
        var stringDateSplitTiba = tglTiba.split("-")
        var stringJamSplitTiba = jamTiba.split(":")
        datePergi.set(Calendar.DAY_OF_MONTH, stringDateSplitPergi[0].toInt())
        // Calendar months count from zero, so a month part of "03" is stored as 2.
        datePergi.set(Calendar.MONTH, stringDateSplitPergi[1].toInt() - 1)
        datePergi.set(Calendar.YEAR, stringDateSplitPergi[2].toInt())
        datePergi.set(Calendar.HOUR_OF_DAY, stringJamSplitPergi[0].toInt())
        datePergi.set(Calendar.MINUTE, stringJamSplitPergi[1].toInt())
        datePergiDate = datePergi.time
        dateTiba.set(Calendar.DAY_OF_MONTH, stringDateSplitTiba[0].toInt())
        dateTiba.set(Calendar.MONTH, stringDateSplitTiba[1].toInt() - 1)
        dateTiba.set(Calendar.YEAR, stringDateSplitTiba[2].toInt())
        dateTiba.set(Calendar.HOUR_OF_DAY, stringJamSplitTiba[0].toInt())
        dateTiba.set(Calendar.MINUTE, stringJamSplitTiba[1].toInt())
        dateTibaDate = dateTiba.time
    }

    fun addPenumpangData(dataHistory : DataHistoryTicketing){
        // Clearing first keeps repeated updateData calls from stacking duplicate rows.
        dataPenumpangLayout?.removeAllViews()
        var infoPenumpangs : List<Pax>?= dataHistory.pax
        if(infoPenumpangs != null){
           // For an empty list the range is 0..-1, which adds no rows; a null list also adds none.
           for (i in 0..infoPenumpangs.size-1){
               var infopenumpang = infoPenumpangs[i]
               var lineVisible: Boolean = false
               // Every row but the last gets a divider line; with three passengers, rows one and
               // two show it and row three does not.
               if(i<(infoPenumpangs.size - 1)){
                   lineVisible = true
               }
               // Rows are numbered from 1, and the seat is the carriage and seat joined by a
               // slash, so gerbong "3" with kursi "12" gives "3/12".
               dataPenumpangLayout?.addView(RowDataKursiPenumpang(context, infopenumpang.noid, (i + 1).toString(), infopenumpang.nama, infopenumpang.gerbong+"/"+infopenumpang.kursi, lineVisible))
           }
        }
    }

    /**
     * Returns the root scroll view; the !! throws if this is called before onCreateView has
     * assigned it.
     */
    fun getRootViewScreenShot() : View{
        return detailPergiTransaksiLayout!!
    }
}
