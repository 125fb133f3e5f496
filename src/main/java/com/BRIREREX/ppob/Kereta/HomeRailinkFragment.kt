/*
 * Collects a train search form (origin and destination station, departure date, adult and infant
 * counts) and opens the search screen once the form passes validation. Stations and the date are
 * picked in separate activities, and their results come back through onActivityResult. Passenger
 * counts come from a bottom sheet through onFinishSetPenumpang. A successful search is saved
 * through StorageUtils under the railink flag, and setData loads that saved search back into the
 * fields when the view is built and again after returning from the search screen. The presenter
 * shows and hides the progress dialog through loadStart and loadStop.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun.Stasiun
import com.BRIREREX.ppob.Kereta.BottomSheetPenumpangFragment.Penumpang
import com.BRIREREX.ppob.Kereta.Model.SearchDataObj
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.Railink.HomeRailinkPresenter
import com.BRIREREX.ppob.Presenters.Railink.HomeRailinkView
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.StorageUtils
import com.BRIREREX.ppob.Utils

import java.util.Calendar
import java.util.Date

class HomeRailinkFragment : Fragment(), HomeRailinkView, BottomSheetPenumpangFragment.OnBottomSheetListener {

    var bottomDialogFragment: BottomSheetPenumpangFragment? = null
    /**
     * Starts at one adult so a fresh form already has a passenger; setupPenumpangData replaces the
     * whole object rather than changing its count.
     */
    var dewasaPenumpang: Penumpang = Penumpang(Penumpang.Companion.JenisPenumpang.DEWASA, 1)
    var bayiPenumpang: Penumpang = Penumpang(Penumpang.Companion.JenisPenumpang.BAYI, 0)
    var kotaAsalText: TextView? = null
    /**
     * Filled from the station picker result or the saved search; isValidForm requires both
     * stations to be non-null before the search click uses them with !!.
     */
    var stasiunAwal: Stasiun? = null
    var stasiunAkhir: Stasiun? = null
    var kotaTujuanText: TextView? = null
    var tanggalText: TextView? = null
    var jmlPenumpangText: TextView? = null
    /**
     * Departure moment compared against the current time in isValidForm; it keeps the time of day
     * at which the date was picked.
     */
    var dateGoing: Date? = null
    var progressDialog: ProgressDialog? = null

    var searchDataObj: SearchDataObj? = null
    var presenter: HomeRailinkPresenter? = null
    /**
     * Read from the fragment arguments in onCreateView; it picks the station list type, the search
     * button label and which saved search slot is read and written.
     */
    var isRailinkHome:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view exists, so these objects outlive view recreation
        // within the fragment instance.
        presenter = HomeRailinkPresenter(this)
        progressDialog = ProgressDialog(context)
        // The bottom sheet gets this fragment as its listener and reports back through
        // onFinishSetPenumpang.
        bottomDialogFragment = BottomSheetPenumpangFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_home_railink, container, false)
        isRailinkHome = arguments.getBoolean(IS_RAILINK_TYPE)
        kotaAsalText = view?.findViewById(R.id.tv_kota_asal) as TextView
        // Both station fields open the same picker; only the request code tells onActivityResult
        // which field receives the chosen station.
        kotaAsalText?.setOnClickListener {
            var intent = Intent(activity, ListStationKaiActivity::class.java)
            intent.putExtra(ListStationKaiActivity.IS_RAILINK_LIST, isRailinkHome)
            startActivityForResult(intent, REQUEST_LIST_STASIUN_FROM)}
        kotaTujuanText = view?.findViewById(R.id.tv_kota_tujuan) as TextView
        kotaTujuanText?.setOnClickListener {
            var intent = Intent(activity, ListStationKaiActivity::class.java)
            intent.putExtra(ListStationKaiActivity.IS_RAILINK_LIST, isRailinkHome)
            startActivityForResult(intent, REQUEST_LIST_STASIUN_TO)}
        tanggalText = view?.findViewById(R.id.tv_date_kereta) as TextView
        tanggalText?.setOnClickListener { startActivityForResult(Intent(activity, PickDateActivity::class.java), PICK_DATE_RESULT)}
        jmlPenumpangText = view?.findViewById(R.id.tv_jml_penumpang) as TextView
        jmlPenumpangText?.setOnClickListener { bottomDialogFragment?.show(activity.supportFragmentManager,"bootom sheet") }
        val buttonSearchTiket = view?.findViewById(R.id.buttonSearchKAI) as Button
        buttonSearchTiket.setText(if(isRailinkHome) R.string.label_button_cari_railink else R.string.label_button_cari)
        buttonSearchTiket.setOnClickListener {
            if (isValidForm()) {
                // Saved before launching so that setData, run on BACK_FROM_SEARCH, reloads this
                // exact search; the !! operators rely on isValidForm having passed.
                StorageUtils.saveSearchKAIData(activity, SearchDataObj(stasiunAwal!!, stasiunAkhir!!, dateGoing!!,dewasaPenumpang, bayiPenumpang), isRailinkHome)
                var intent = Intent(activity, KeretaSearchActivity::class.java)
                intent.putExtra(KeretaSearchActivity.IS_RAILINK, isRailinkHome)
                intent.putExtra(KeretaSearchActivity.DATA_STASIUN_FROM, stasiunAwal)
                intent.putExtra(KeretaSearchActivity.DATA_STASIUN_TO, stasiunAkhir)
                // The date travels as epoch milliseconds, a Long, not as a Date object.
                intent.putExtra(KeretaSearchActivity.TANGGAL_BERANGKAT, dateGoing?.time)
                intent.putExtra(KeretaSearchActivity.JUMLAH_DEWASA, dewasaPenumpang.jumlah)
                intent.putExtra(KeretaSearchActivity.JUMLAH_ANAK, bayiPenumpang.jumlah)
                startActivityForResult(intent, BACK_FROM_SEARCH)
            }
        }
        // Runs after every text view is bound so the saved values have somewhere to be shown.
        setData(isRailinkHome)
        return view
    }


    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. Example: a date
     * 91 days ahead gives about 131040 minutes, over the 129600 limit, and is rejected. A date 3
     * hours ahead gives 180, under 360, and is also rejected.
     */
    fun isValidForm(): Boolean {
        var selisihDate = 0L
        if(dateGoing != null){
            // Whole minutes between departure and now; integer division truncates, and a past date
            // gives a negative value that fails the minimum check.
            selisihDate = (dateGoing?.time!! - Calendar.getInstance().time.time) / (1000 * 60)
            Logger().showLog("selisih date : $selisihDate, max date : $MAX_DATE_GOING_MINUTES", Logger.LogType.INFO)
        }

        if (stasiunAwal == null || stasiunAkhir == null) {
            Logger.showToast(activity, "Silahkan pilih stasiun keberangkatan dan tujuan")
            return false
        } else if (stasiunAwal?.kode_stasiun == stasiunAkhir?.kode_stasiun) {
            Logger.showToast(activity, "Stasiun asal tidak boleh sama dengan stasiun tujuan")
            return false
        } else if (dateGoing == null) {
            Logger.showToast(activity, "Anda Belum memilih tanggal keberangkatan.")
            return false
        } else if (selisihDate < MIN_DATE_GOING_MINUTES) {
            Logger.showToast(activity, "Pencarian Kereta minimal 6 jam dari.")
            return false
        } else if (selisihDate > MAX_DATE_GOING_MINUTES) {
            Logger.showToast(activity, "Pencarian Kereta Hanya Tersedia Sampai 90 Hari Kedepan.")
            return false
        } else if (dewasaPenumpang == null) {
            Logger.showToast(activity, "Mohon lengkapi detil jadwal kereta api Anda")
            return false
        } else if (bayiPenumpang?.jumlah!! > dewasaPenumpang?.jumlah!!) {
            Logger.showToast(activity, "Jumlah bayi tidak lebih dari jumlah dewasa.")
            return false
        }else if (dewasaPenumpang?.jumlah!! > 4 || bayiPenumpang?.jumlah!! > 4) {
            Logger.showToast(activity, "Jumlah maksimal penumpang dalam satu pesanan adalah 4 dewasa dan 4 bayi")
            return false
        } else {
            return true
        }
    }

    /**
     * When nothing is stored for this flag, the fields keep their current values and defaults.
     */
    fun setData(isRailink: Boolean) {
        searchDataObj = StorageUtils.getSearchDataObj(activity, isRailink)
        if (searchDataObj != null) {
            stasiunAwal = searchDataObj?.stasiunAwal
            kotaAsalText?.text = stasiunAwal?.nama_kota + " (${stasiunAwal?.kode_stasiun})"
            stasiunAkhir = searchDataObj?.stasiunAkhir
            kotaTujuanText?.text = stasiunAkhir?.nama_kota + " (${stasiunAkhir?.kode_stasiun})"
            dateGoing = searchDataObj?.date
            tanggalText?.text = Utils.getDateFormatString(dateGoing, "EEE, dd MMM yyyy")
            // Goes through setupPenumpangData so the passenger label is refreshed along with the
            // fields.
            setupPenumpangData(searchDataObj?.penumpangDewasa!!, searchDataObj?.penumpangBayi!!)
        }
    }

    /**
     * Callback from the bottom sheet; it applies the counts first and then closes the sheet.
     */
    override fun onFinishSetPenumpang(dewasa: Penumpang, bayi: Penumpang) {
        setupPenumpangData(dewasa, bayi)
        bottomDialogFragment?.dismiss()
    }

    /**
     * Stores both objects and then renders the label, leaving infants out when their count is
     * zero: 2 adults and 0 infants shows "2 Dewasa", and 2 adults with 1 infant shows "2 Dewasa, 1
     * Bayi".
     */
    fun setupPenumpangData(dewasa: Penumpang, bayi: Penumpang) {
        this@HomeRailinkFragment.dewasaPenumpang = dewasa
        this@HomeRailinkFragment.bayiPenumpang = bayi
        var dewasaCount = dewasaPenumpang?.jumlah
        var bayiCount = bayiPenumpang?.jumlah
        if (bayiCount == 0) {
            jmlPenumpangText?.text = "$dewasaCount Dewasa"
        } else {
            jmlPenumpangText?.text = "$dewasaCount Dewasa, $bayiCount Bayi"
        }
    }

    /**
     * Routes results by request code; a result that is not RESULT_OK leaves the earlier station or
     * date untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LIST_STASIUN_FROM) {
            if (Activity.RESULT_OK == resultCode && Activity.RESULT_OK == resultCode) {
                stasiunAwal = data?.getSerializableExtra(ListStationKaiActivity.STASIUN_DATA) as Stasiun
                kotaAsalText?.text = stasiunAwal?.nama_kota + " (${stasiunAwal?.kode_stasiun})"
            }

        } else if (requestCode == REQUEST_LIST_STASIUN_TO) {
            if (Activity.RESULT_OK == resultCode) {
                stasiunAkhir = data?.getSerializableExtra(ListStationKaiActivity.STASIUN_DATA) as Stasiun
                kotaTujuanText?.text = stasiunAkhir?.nama_kota + " (${stasiunAkhir?.kode_stasiun})"
            }
        }else if (requestCode == PICK_DATE_RESULT) {
            if (Activity.RESULT_OK == resultCode) {
                // If the extras are missing, the defaults are day 1, month 0 and year 2010.
                var dom = data?.getIntExtra(PickDateActivity.DATE_OF_MONTH, 1)
                var month = data?.getIntExtra(PickDateActivity.MONTH, 0) as Int
                var year = data?.getIntExtra(PickDateActivity.YEAR, 2010)
                // Starts from the current instant and overwrites only year, month and day, so the
                // hour and minute stay those of the moment of picking. Picking tomorrow at 10:00
                // therefore gives tomorrow 10:00, which is 1440 minutes ahead in isValidForm.
                var dateSelected = Calendar.getInstance()
                dateSelected.set(Calendar.YEAR, year!!)
                // Calendar.MONTH is zero-based, so 0 stands for January here.
                dateSelected.set(Calendar.MONTH, month)
                dateSelected.set(Calendar.DATE, dom!!)
                dateGoing = dateSelected.time
               tanggalText?.text = Utils.getDateFormatString(dateSelected.time, "EEE, dd MMM yyyy")
            }
        }else if (requestCode == BACK_FROM_SEARCH) {
            // Reloads the search saved before launch, restoring the form whatever the search
            // screen returned.
            setData(isRailinkHome)
        }


    }


    companion object {
        /**
         * Request codes for startActivityForResult; they must stay distinct because
         * onActivityResult tells its results apart only by these values.
         */
        val REQUEST_LIST_STASIUN_FROM = 30
        val REQUEST_LIST_STASIUN_TO = 31
        val PICK_DATE_RESULT = 32
        val BACK_FROM_SEARCH = 33
        val IS_RAILINK_TYPE = "is_railink_type"
        /**
         * In minutes: 90 * 24 * 60 = 129600 minutes, i.e. 90 days,
         * matching the unit of selisihDate.
         */
        val MAX_DATE_GOING_MINUTES = 90 * 24 * 60 //90 hari
        /**
         * 6 * 60 = 360 minutes, in the same unit as selisihDate.
         */
        val MIN_DATE_GOING_MINUTES = 6 * 60 //6 jam
    }
}
