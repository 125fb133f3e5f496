/*
 * Collects the contact and passenger details for one train booking and then sends the booking
 * through IsiDataInterfaceImpl. onCreate creates the presenter, onCreateView binds the views and
 * loads the stored contact, and onViewCreated fills in the trip summary and the passenger rows.
 * Each passenger row opens IsiInfoPenumpang for a result, and the contact section opens
 * InfoKontakActivity for a result. onActivityResult stores what comes back in dataPenumpangMap or
 * dataKontak and redraws the affected part. Seats arrive from the host through
 * updateKursiPenumpang. addInputLayout dereferences the passenger counts with !!, so
 * updateDataTicket must set dataTiket before the view is created.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.CustomLayout.IsiPenumpangLayout
import com.BRIREREX.ppob.CustomLayout.IsiPenumpangLayout.Companion.TYPE_PENUMPANG
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Kereta.BuyProcessKAIActivity
import com.BRIREREX.ppob.Kereta.DetailTiketActivity
import com.BRIREREX.ppob.Kereta.FragmentKai.PilihKursiFragment.PickupSeat
import com.BRIREREX.ppob.Kereta.InfoKontakActivity
import com.BRIREREX.ppob.Kereta.InfoKontakActivity.DataKontak
import com.BRIREREX.ppob.Kereta.IsiInfoPenumpang
import com.BRIREREX.ppob.Kereta.Model.PenumpangData
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.IsiDataInterfaceImpl
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.StorageUtils
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin

import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Random

class IsiDataFragment(val pilihKursiListener: OnPilihKursiButtonListener) : Fragment(), IsiDataView {

    /**
     * Callback that asks the host to open seat selection with the current ticket; both the
     * change-seat link and the continue-to-seat button call it.
     */
    interface OnPilihKursiButtonListener {
        fun onClikPilihKursi(data: TiketKereta)
    }

    /**
     * Both loading hooks act on the dialog created in onCreateView, so calls made before the view
     * exists do nothing because of the safe call.
     */
    override fun startLoad() {
        progressDialog?.show()
    }

    override fun stopLoad() {
        progressDialog?.dismiss()
    }

    var progressDialog: ProgressDialog? = null
    var presenter : IsiDataInterfaceImpl? = null
    var dataTiket : TiketKereta? = null
    /**
     * Seats picked on the host's seat screen; updateKursiPenumpang replaces the whole list rather
     * than adding to it.
     */
    var dataKursi = ArrayList<PickupSeat>()
    var dataPenumpangDewasa = ArrayList<DataPenumpang>()
    /**
     * Passenger entries keyed "1d".."Nd" for adults and "1a".."Ma" for infants;
     * isDataPenumpangFilled compares its size with the ticket's passenger count, and getPax splits
     * it by the letter in the key.
     */
    var dataPenumpangMap : HashMap<String, DataPenumpang>? = HashMap()
    var dataKontak : DataKontak? = null
    var customerData : PenumpangData? = null
    /**
     * Carriage and comma-joined seat numbers built by setSeatMapPenumpang and sent to doBooking;
     * an empty seatChoosen means no seat has been chosen, which is the case updateSeatLayout
     * checks.
     */
    var gerbongChoosen = ""
    var seatChoosen = ""
    var ubahKursiButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its IsiDataView and reports back through startLoad,
        // stopLoad, updateDataTicket and successBooking.
        presenter = IsiDataInterfaceImpl(this)
    }
    var buttonLanjutPilihKursi: Button? = null
    var placeTrip: TextView? = null
    var dateTimeTrip: TextView? = null
    var seatChoosenLayout: LinearLayout? = null
    var nomorKursiLabel: TextView? = null
    var subRincianTiketLabel: TextView? = null
    var subRincianTiketContent: TextView? = null
    var totalRincianTiketLabel: TextView? = null
    var noPemesan: TextView? = null
    var namaPemesan: TextView? = null
    var emailPemesan: TextView? = null
    var subRincianAdminContent: TextView? = null
    var ubahInfoKontakButton: TextView? = null
    var detailKontakInfoLayout: LinearLayout? = null
    var infoKontakLayout: LinearLayout? = null
    var infoKontakSubText: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_isi_data_kai, container, false)
        // The dialog is created here rather than in onCreate, so it is bound to the current
        // context each time the view is built.
        progressDialog = ProgressDialog(context)
        progressDialog?.setMessage("Loading ...")
        val perjalananAndaLabel = view.findViewById<TextView>(R.id.perjalananAndaLabel) as TextView
        val detailButton = view.findViewById<TextView>(R.id.detailButton) as TextView
        val titleInfoKontak = view.findViewById<TextView>(R.id.titleInfoKontak) as TextView
        val titleIsiPenumpang = view.findViewById<TextView>(R.id.titleIsiPenumpang) as TextView
        val titleIsiRincianHarga = view.findViewById<TextView>(R.id.titleIsiRincianHarga) as TextView
        val rincianTiketLabel = view.findViewById<TextView>(R.id.rincianTiketLabel) as TextView
        val totalLabel = view.findViewById<TextView>(R.id.totalRincianTiketLabel) as TextView
        // Kept in a field because setDataToView writes the total price into it later.
        totalRincianTiketLabel = totalLabel
        val infoKontakSubText = view.findViewById<TextView>(R.id.infoKontakSubText) as TextView
        seatChoosenLayout = view.findViewById<LinearLayout>(R.id.seat_choosen_layout) as LinearLayout
        subRincianTiketContent = view.findViewById<TextView>(R.id.subRincianTiketContent) as TextView
        subRincianTiketLabel = view.findViewById<TextView>(R.id.subRincianTiketLabel) as TextView
        // Container that addInputLayout clears and refills with one row per passenger.
        infoPenumpangListLayout = view.findViewById<LinearLayout>(R.id.infoPenumpangListLayout) as LinearLayout
        namaPemesan = view.findViewById<TextView>(R.id.nama_pemesan) as TextView
        noPemesan = view.findViewById<TextView>(R.id.no_telp_pemesan) as TextView
        emailPemesan = view.findViewById<TextView>(R.id.email_pemesan) as TextView
        subRincianAdminContent = view.findViewById<TextView>(R.id.subRincianAdminContent) as TextView
        placeTrip = view.findViewById<TextView>(R.id.placeTrip) as TextView
        dateTimeTrip = view.findViewById<TextView>(R.id.dateTimeTrip) as TextView
        detailKontakInfoLayout = view.findViewById<LinearLayout>(R.id.info_kontak_detail_layout) as LinearLayout
        ubahInfoKontakButton = view.findViewById<TextView>(R.id.ubah_data_kontak_button) as TextView
        ubahInfoKontakButton?.setTypeface(FontUtils().getMediumTypeface(context))
        ubahInfoKontakButton?.setOnClickListener {
            openIsiInfoKontak()
        }
        infoKontakLayout = view.findViewById<LinearLayout>(R.id.info_kontak_layout) as LinearLayout
        infoKontakLayout?.setOnClickListener {
            openIsiInfoKontak()
        }
        nomorKursiLabel = view.findViewById<TextView>(R.id.nomor_kursi) as TextView
        ubahKursiButton = view.findViewById<TextView>(R.id.ubah_kursi_button) as TextView
        ubahKursiButton?.setOnClickListener {
            // Throws if no ticket has been set when the link is tapped.
            pilihKursiListener.onClikPilihKursi(dataTiket!!)
        }
        // A stored contact prefills the booker; namaKontak, noid, noHp and email are forced
        // non-null, and a missing birth date becomes an empty string instead of a dd-MM-yyyy
        // value.
        dataKontak = StorageUtils.getDataKontak(context)
        if (dataKontak != null) {
            customerData = PenumpangData(dataKontak?.namaKontak!!,
                dataKontak?.noid!!,
                dataKontak?.noHp!!,
                if(dataKontak?.tgllahir != null) Utils.getDateFormatString(dataKontak?.tgllahir,"dd-MM-yyyy") else "",
                 dataKontak?.email!!
            )
        }
        // Runs after the contact views are bound, so it can choose between the empty prompt and
        // the filled details.
        refreshView()
        detailButton.setOnClickListener {
            val intent = Intent(activity,DetailTiketActivity::class.java)
            intent.putExtra(DetailTiketActivity.getTIKET_DATA(),dataTiket)
            startActivity(intent)
        }
        buttonLanjutPilihKursi = view?.findViewById<Button>(R.id.buttonLanjutPilihKursi) as Button
        buttonLanjutPilihKursi?.setOnClickListener {
            // Seat selection opens only once every passenger row has an entry.
            if(isDataPenumpangFilled()){
                pilihKursiListener.onClikPilihKursi(dataTiket!!)
            }else{
                Logger.showToast(context,"Data Penumpang belum lengkap, silahkan isi terlebih dahulu")
            }
        }
        val lanjutKePembayaranButton = view?.findViewById<Button>(R.id.lanjutKePembayaranButton) as Button
        lanjutKePembayaranButton.setOnClickListener {
            // The arguments are the origin and destination station codes, the departure date as
            // yyyyMMdd, the train number, the subclass, the chosen carriage and seats, the booker,
            // then the adult and the infant lists. If the presenter is missing, the tap returns
            // without any message.
            if (isValidToPembayaran()){
                presenter ?: return@setOnClickListener
                presenter!!.doBooking(dataTiket!!.fromStasiun!!.kode_stasiun!!,dataTiket!!.toStasiun!!.kode_stasiun!!,Utils.getDateFormatString(dataTiket!!.tglBerangkat,"yyyyMMdd"),dataTiket!!.nomorKereta!!
                    ,dataTiket!!.subclass!!,
                    gerbongChoosen,seatChoosen,customerData!!,getPax(true),getPax(false))
            }
        }
        // seatChoosen survives in a field when the view is rebuilt, so the new layout shows seats
        // that were already chosen.
        updateSeatLayout()
        totalRincianTiketLabel?.setTypeface(FontUtils().getMediumTypeface(activity))
        rincianTiketLabel.setTypeface(FontUtils().getMediumTypeface(activity))
        titleIsiRincianHarga.setTypeface(FontUtils().getMediumTypeface(activity))
        titleIsiPenumpang.setTypeface(FontUtils().getMediumTypeface(activity))
        titleInfoKontak.setTypeface(FontUtils().getMediumTypeface(activity))
        detailButton.setTypeface(FontUtils().getMediumTypeface(activity))
        perjalananAndaLabel.setTypeface(FontUtils().getMediumTypeface(activity))
        infoKontakSubText.setTypeface(FontUtils().getMediumTypeface(activity))
        ubahKursiButton?.setTypeface(FontUtils().getMediumTypeface(activity))
        return view
    }

    /**
     * With no seat chosen, only the continue button shows. Otherwise the seat panel lists every
     * seat's gerbongSeatNumber joined with ", ", so two seats A and B give "A, B".
     */
    fun updateSeatLayout() {
        if (seatChoosen.length == 0){
            buttonLanjutPilihKursi?.visibility = View.VISIBLE
            seatChoosenLayout?.visibility = View.GONE
        }else{
            buttonLanjutPilihKursi?.visibility = View.GONE
            seatChoosenLayout?.visibility = View.VISIBLE
            var idx = 0
            var dataString = ""
            dataKursi.forEach {
                dataString = dataString+it.gerbongSeatNumber
                // idx counts the seats done so far, so the separator goes only between entries and
                // never after the last one.
                idx++
                if (idx<dataKursi.size){
                    dataString = dataString + ", "
                }
            }
            nomorKursiLabel?.text = dataString
        }
    }

    /**
     * A contact switches the section from the tap-to-fill prompt to the name in upper case plus
     * the phone and email, each shown after ": ".
     */
    fun refreshView(){
        if (dataKontak != null){
            infoKontakLayout?.visibility = View.GONE
            ubahInfoKontakButton?.visibility = View.VISIBLE
            detailKontakInfoLayout?.visibility = View.VISIBLE
            namaPemesan?.text = dataKontak?.namaKontak?.toUpperCase()
            noPemesan?.text = ": ${dataKontak?.noHp}"
            emailPemesan?.text = ": ${dataKontak?.email}"
        }else{
            infoKontakLayout?.visibility = View.VISIBLE
            ubahInfoKontakButton?.visibility = View.GONE
            detailKontakInfoLayout?.visibility = View.GONE
        }
    }

    /**
     * The current contact is passed along for prefilling; the edited one comes back in
     * onActivityResult under RESULT_DATA_INFO_KONTAK.
     */
    fun openIsiInfoKontak(){
        val intent = Intent(activity, InfoKontakActivity::class.java)
        intent.putExtra(InfoKontakActivity.DATA_KONTAK, dataKontak)
        startActivityForResult(intent, RESULT_DATA_INFO_KONTAK)
    }

    /**
     * The contact is checked first, so when both the contact and the passengers are missing, only
     * the contact message is shown.
     */
    fun isValidToPembayaran(): Boolean{
        return if (dataKontak == null){
            showToast("Data kontak belum diisi.")
            false
        } else if (!isDataPenumpangFilled()){
            showToast("Data Penumpang belum lengkap, silahkan isi terlebih dahulu")
            false
        } else {
            true
        }
    }

    /**
     * Keys are matched against "d" or "a" ignoring case, and the order follows HashMap iteration
     * rather than passenger number. Name and ID number are forced non-null, a missing phone or
     * email becomes "", and a missing birth date becomes a single space instead of a yyyy-MMM-dd
     * value.
     */
    fun getPax(isDewasa: Boolean): MutableList<PenumpangData>{
        var identifier = if (isDewasa) "d" else "a"
        val dataPenumpangs =  mutableListOf<PenumpangData>()
        val dataPenumpangIt = dataPenumpangMap?.iterator()
        while (dataPenumpangIt?.hasNext()!!) {
            val keyFromData = dataPenumpangIt!!.next().key
            val data = dataPenumpangMap?.get(keyFromData)
            if (keyFromData.contains(identifier, true)){
                Logger().showLog(data.toString(),Logger.LogType.INFO)
                dataPenumpangs.add(
                    PenumpangData(data?.namaPenumpang!!,data?.idNumber!!,
                        data?.nomorHandphone ?: "",
                        if (data?.tanggalLahir != null) Utils.getDateFormatString(data?.tanggalLahir,"yyyy-MMM-dd") else " ",
                        data?.email ?: ""))
            }
        }
        return dataPenumpangs
    }


    /**
     * Runs only when the seat count equals jmlDewasa; otherwise both strings stay empty. The
     * carriage is the last non-empty one, and seat numbers are joined with commas and no spaces,
     * so seats 1A, 1B and 1C give "1A,1B,1C".
     */
    fun setSeatMapPenumpang(){
        seatChoosen = ""
        gerbongChoosen = ""
        if (dataKursi.size == dataTiket?.jmlDewasa){
            var idx = 0
            dataKursi.forEach {
                // Destructuring takes the first two components of PickupSeat.
                val (gerbong,seatNumber) = it
                if (gerbong.isNotEmpty()){
                    gerbongChoosen = gerbong
                }
                idx++
                if (idx == dataKursi.size){
                    seatChoosen = seatChoosen+seatNumber
                }else{
                    seatChoosen = "${seatChoosen+seatNumber},"
                }

            }
        }
        Logger().showLog("${gerbongChoosen}, $seatChoosen",Logger.LogType.INFO)
    }

    /**
     * Throws if either count is null. For example, 2 adults and 1 infant need exactly 3 map
     * entries.
     */
    fun isDataPenumpangFilled(): Boolean{
        return dataPenumpangMap?.size == dataTiket?.jmlDewasa!! + dataTiket?.jmlAnak!!
    }

    /**
     * Serializable so an entry can travel as an Intent extra to IsiInfoPenumpang and back, and so
     * the whole map can be sent as CURRENT_DATA_PENUMPANG.
     */
    data class DataPenumpang(
        var id: Int?,
        var titel: String?,
        var namaPenumpang: String = "",
        var tanggalLahir: Date?,
        var nomorHandphone: String,
        var typeId: String?,
        var idNumber: String?,
        var email: String,
        var typePenumpang: TYPE_PENUMPANG)
        :Serializable{

    }

    override fun getActivityView(): Context {
        return activity
    }

    override fun showToast(msg: String?) {
        Logger.showToast(activity,msg)
    }

    /**
     * Only stores the ticket; the screen is filled from it by setDataToView, which runs in
     * onViewCreated.
     */
    override fun updateDataTicket(data: TiketKereta) {
        Logger().showLog(data.toString(),Logger.LogType.INFO)
        dataTiket = data
    }

    /**
     * Called by the host after seat selection; it rebuilds the carriage and seat strings and then
     * redraws the seat panel.
     */
    fun updateKursiPenumpang(kursidata: ArrayList<PickupSeat> ){
        Logger().showLog("update kursi penumpang : data ${kursidata.toString()}", Logger.LogType.INFO)
        dataKursi = kursidata
        setSeatMapPenumpang()
        updateSeatLayout()
    }

    override fun setDataToView(){
        Logger().showLog("set data to view",Logger.LogType.INFO)
        placeTrip?.let {
            it.text = "${dataTiket?.fromStasiun?.nama_kota} - ${dataTiket?.toStasiun?.nama_kota}"
        }
        // Departure and arrival dates use the pattern "EEE, dd MMM"; the times use the 24-hour
        // pattern below.
        val dateFrom = Utils.getDateFormatString(dataTiket?.tglBerangkat,"EEE, dd MMM")
        val dateTo = Utils.getDateFormatString(dataTiket?.tglSampai,"EEE, dd MMM")
        // The "HH" pattern runs from 0 to 23, so midnight shows as 00:00.
        val timeFrom = Utils.getDateFormatString(dataTiket?.tglBerangkat,"HH:mm")
        val timeTo = Utils.getDateFormatString(dataTiket?.tglSampai,"HH:mm")
        var datetoString = ""
        // The arrival date appears only when it differs from the departure date, so a same-day
        // trip reads "date dep - arr" and an overnight trip reads "date dep - date arr".
        if (!dateFrom.equals(dateTo,false)){
            datetoString = " ${dateTo}"
        }
        dateTimeTrip?.text = "${dateFrom} ${timeFrom} -${datetoString} ${timeTo}"
        // Only the adult line is shown; its subtotal is hargaNormal times jmlDewasa, so 2 adults
        // at 100000 each give 200000 before getPrice formats it.
        subRincianTiketLabel?.text = getTiketDataString(dataTiket?.jmlDewasa,true)
        subRincianAdminContent?.text = UtilsKotlin.getPrice(dataTiket?.admin)
        totalRincianTiketLabel?.text = UtilsKotlin.getPrice(dataTiket?.hargaTotal)
        subRincianTiketContent?.let {
            it.text = UtilsKotlin.getPrice(dataTiket?.hargaNormal?.times(dataTiket?.jmlDewasa!!))
        }

    }

    /**
     * Infants are always shown at a price of 0; a null isDewasa throws.
     */
    override fun getTiketDataString(jumlahPenumpang: Int?, isDewasa: Boolean?): String {
        return if (isDewasa!!){
            "${jumlahPenumpang.toString()} Tiket Dewasa x ${UtilsKotlin.getPriceWithoutCurr(dataTiket?.hargaNormal)}"
        }else{
            "${jumlahPenumpang.toString()} Tiket Bayi x 0"
        }
    }

    /**
     * Multiplies hargaTotal by the given count; a null ticket or total passes null to getPrice.
     */
    override fun getTotalPrice(jmlPenumpang: Int): String {
        val totalPrice = (dataTiket?.hargaTotal)?.times(jmlPenumpang)

        return UtilsKotlin.getPrice(totalPrice)
    }

    /**
     * Both steps need the views bound in onCreateView and the ticket set before this point.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDataToView()
        addInputLayout()
    }

    var infoPenumpangListLayout : LinearLayout? = null
    /**
     * Rebuilds every row from dataPenumpangMap. Adults come first, numbered 1..N, and infants
     * follow, numbered N+1 onward; only the very last row passes lineVisibility = false. With 2
     * adults and 1 infant the rows are 1d(1), 2d(2) and 1a(3), and only 1a passes false.
     */
    fun addInputLayout(){
        infoPenumpangListLayout?.removeAllViews()
        dataPenumpangDewasa = ArrayList()
        val jumBayi = dataTiket?.jmlAnak
        var x = 0
        // When the loop ends, x equals jmlDewasa, which offsets the numbering of the infant rows.
        while (x < dataTiket?.jmlDewasa!!){
            x++
            val key = "${x}d"
            val value = dataPenumpangMap?.get(key)
            // The last adult is the last input overall when there are no infants
            if (x>=dataTiket?.jmlDewasa!! && jumBayi == 0){
                val penumpangLayout = IsiPenumpangLayout(context,value,key,x,true, lineVisibility = false)
                infoPenumpangListLayout?.addView(penumpangLayout)
                penumpangLayout.setOnClickListener {
                    // The map is read at tap time, so the editor receives the latest saved entry
                    // for that key.
                    updateDataPenumpang(true,key,dataPenumpangMap?.get(key))
                }
            }else{
                val penumpangLayout = IsiPenumpangLayout(context,value,key,x,true)
                infoPenumpangListLayout?.addView(penumpangLayout)
                penumpangLayout.setOnClickListener {
                    updateDataPenumpang(true,key,dataPenumpangMap?.get(key))
                }
            }
        }
        // The infant count must be non-null, because a null count passes this check and then
        // throws at the !! below.
        if (jumBayi != 0){
            var y = 0
            while (y < jumBayi!!){
                y++
                val key = "${y}a"
                val value = dataPenumpangMap?.get(key)
                // Every infant except the last uses the layout default for lineVisibility. The last
                // one passes false.
                if (y < jumBayi){
                    val penumpangLayout = IsiPenumpangLayout(context,value,key,y+x,false)
                    infoPenumpangListLayout?.addView(penumpangLayout)
                    penumpangLayout.setOnClickListener {
                        updateDataPenumpang(false,key,dataPenumpangMap?.get(key))
                    }
                }else{
                    val penumpangLayout = IsiPenumpangLayout(context,value,key,y+x,false, lineVisibility = false)
                    infoPenumpangListLayout?.addView(penumpangLayout)
                    penumpangLayout.setOnClickListener {
                        updateDataPenumpang(false,key,dataPenumpangMap?.get(key))
                    }
                }

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RESULT_DATA_PENUMPANG){
            if (resultCode == Activity.RESULT_OK){
                val extras = data?.extras
                val key = extras?.getString(IsiInfoPenumpang.STRING_KEY)
                // The cast throws if the result carries no passenger value.
                val value = extras?.getSerializable(IsiInfoPenumpang.STRING_VALUE) as DataPenumpang
                // The first adult takes the contact's phone number, the others get a random one
                if (key == "1d" && dataKontak != null){
                    value.nomorHandphone = dataKontak?.noHp!!
                }else{
                    // Negative random values are negated before being turned into a string.
                    val randomNumber = Random().nextInt()
                    value.nomorHandphone = if (randomNumber < 0){
                        (randomNumber * -1).toString()
                    }else{
                        randomNumber.toString()
                    }
                }
                // Writing under the same key replaces the old entry, so editing a passenger again
                // does not increase the count.
                dataPenumpangMap?.put(key!!,value)
                Logger().showLog("maps : $dataPenumpangMap",Logger.LogType.INFO)
                // Rebuilding the rows shows the new entry and re-attaches listeners that read the
                // updated map.
                addInputLayout()

            }
        }else if(requestCode == RESULT_DATA_INFO_KONTAK){
            if(resultCode == Activity.RESULT_OK){
                val extras = data?.getSerializableExtra(InfoKontakActivity.DATA_KONTAK)
                dataKontak = extras as DataKontak
                // Rebuilt with the same rules as in onCreateView, so booking uses the edited
                // contact.
                customerData = PenumpangData(
                    dataKontak?.namaKontak!!,
                    dataKontak?.noid!!,
                    dataKontak?.noHp!!,
                    if(dataKontak?.tgllahir != null) Utils.getDateFormatString(dataKontak?.tgllahir,"dd-MM-yyyy") else "",
                    dataKontak?.email!!
                );
                Logger().showLog("data kontak : $dataKontak",Logger.LogType.INFO)
                if (dataPenumpangMap != null || dataPenumpangMap?.size!! > 0){
                    // The first adult's phone is kept in step with the new contact number,
                    // matching the rule applied when passenger results arrive.
                    val dataPenumpangDewasa1 = dataPenumpangMap!!.get("1d")
                    if (dataPenumpangDewasa1 != null) {
                        dataPenumpangDewasa1.nomorHandphone = dataKontak?.noHp!!
                    }
                }
                // Saved so that the next onCreateView loads this contact from storage.
                StorageUtils.saveDataKontak(context, dataKontak)
                refreshView()
            }
        }
        // Runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The whole map is sent along with the one entry being edited.
     */
    fun updateDataPenumpang(isDewasa: Boolean, key: String, value: DataPenumpang?){
        val intent = Intent(activity,IsiInfoPenumpang::class.java)
        intent.putExtra(IsiInfoPenumpang.BOOLEAN_TYPE,isDewasa)
        intent.putExtra(IsiInfoPenumpang.STRING_KEY,key)
        intent.putExtra(IsiInfoPenumpang.STRING_VALUE,value)
        intent.putExtra(IsiInfoPenumpang.CURRENT_DATA_PENUMPANG,dataPenumpangMap)
        startActivityForResult(intent,RESULT_DATA_PENUMPANG)
    }

    override fun successBooking(bookResponse: BookResponse) {
        // The host must be BuyProcessKAIActivity, or this cast throws.
        val activity = activity as BuyProcessKAIActivity
        activity.showSummaryFragment(bookResponse)
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell passenger results from contact results.
         */
        val RESULT_DATA_PENUMPANG: Int = 10
        val RESULT_DATA_INFO_KONTAK: Int = 11
    }
}
