/*
 * Searches for train tickets between two stations on one date and lists every carriage class
 * found, then hands a chosen class on to booking. onCreate reads the route, date, passenger counts
 * and a Railink flag from the launching intent, and starts either a Railink or a regular search on
 * KaiMainPresenterImpl. The response is parsed by updateList or updateListRailink into rows
 * appended to displayTicketList, the one list the adapter shows. separateData later rebuilds that
 * list with classes that have seats first, ordered by departure, and sold-out classes after them.
 * Tapping a row opens BuyProcessKAIActivity for a result, and a RESULT_OK closes this screen too.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.CheckKursiResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketKeretaResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketRailinkResponse
import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.Constants
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.KaiMain.KaiMainPresenterImpl
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin
import com.google.gson.Gson

import java.util.Collections
import java.util.Comparator
import java.util.Date

import org.json.JSONArray

class KeretaSearchActivity : AppCompatActivity(), TiketKeretaAdapter.OnClickTiketListener {
    var presenter: KaiMainPresenterImpl? = null
    var emptyTextView: TextView? = null
    var listView: RecyclerView? = null
    var adapter: TiketKeretaAdapter? = null
    var dateGoingString: String? = null
    var toolbar: Toolbar? = null

    /**
     * displayTicketList is the list the adapter is given; the two parse methods append to it and
     * separateData swaps in a reordered copy, while enableTicketList and disableTicketList are
     * scratch lists rebuilt on each separateData call.
     */
    var displayTicketList = ArrayList<TiketKeretaAdapter.DisplayTiketList>()
    var enableTicketList = ArrayList<TiketKeretaAdapter.DisplayTiketList>()
    var disableTicketList = ArrayList<TiketKeretaAdapter.DisplayTiketList>()


    var fromStasiunData: ResponseStasiun.Stasiun? = null
    var toStasiunData: ResponseStasiun.Stasiun? = null

    var jmlPenumpangDewasa = 0
    var jmlPenumpangBayi = 0

    var date: Date? = null
    var sisaKursiData = ArrayList<CheckKursiResponse>()

    var progresDialog: ProgressDialog? = null
    /**
     * Chooses both the search call and the parse layout, and is also copied into the global
     * Constants.IS_RAILINK.
     */
    var isRailink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kereta_search)

        presenter = KaiMainPresenterImpl(this)


        // The casts are not nullable, so the activity must be started with both station extras; a
        // missing one throws here.
        this.fromStasiunData =
                intent.getSerializableExtra(DATA_STASIUN_FROM) as ResponseStasiun.Stasiun
        this.toStasiunData =
                intent.getSerializableExtra(DATA_STASIUN_TO) as ResponseStasiun.Stasiun
        this.jmlPenumpangDewasa = intent.getIntExtra(JUMLAH_DEWASA, 0)
        this.jmlPenumpangBayi = intent.getIntExtra(JUMLAH_ANAK, 0)
        isRailink = intent.getBooleanExtra(IS_RAILINK, false)
        Constants.IS_RAILINK = isRailink
        // When the extra is absent, dateGoing is -1 and date becomes one millisecond before the
        // epoch, so callers must pass the departure time in milliseconds.
        val dateGoing = intent.getLongExtra(TANGGAL_BERANGKAT, -1)
        date = Date(dateGoing)

        emptyTextView = findViewById(R.id.emptyListKeretaView) as TextView
        listView = findViewById(R.id.listTiketKereta) as RecyclerView
        toolbar = findViewById(R.id.toolbar_search_kai) as Toolbar
        val titleToolbar = toolbar!!.findViewById(R.id.title_header_search) as TextView
        titleToolbar.typeface = FontUtils().getMediumTypeface(this)
        val dateSubTitleToolbar = toolbar!!.findViewById(R.id.date_subtitle_search) as TextView
        val penumpangSubTitleToolbar = toolbar!!.findViewById(R.id.penumpang_subtitle_search) as TextView

        adapter = TiketKeretaAdapter(this, this)
        listView?.layoutManager = LinearLayoutManager(this)
        listView?.adapter = adapter

        progresDialog = ProgressDialog(this)
        progresDialog?.setMessage("Loading..")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        titleToolbar.text = "${fromStasiunData?.nama_stasiun} - ${toStasiunData?.nama_stasiun}"
        dateSubTitleToolbar.text = Utils.getDateFormatString(date, "EEE, dd MMM")
        penumpangSubTitleToolbar.text = "${jmlPenumpangDewasa + jmlPenumpangBayi} Penumpang"
        // The eight-digit year-month-day form is what the search and seat-check calls receive.
        dateGoingString = Utils.getDateFormatString(date, "yyyyMMdd")



        // Only the adult count is sent to the search; the infant count affects just the toolbar
        // total and the TiketKereta built on tap.
        if (isRailink) {
            presenter?.searchRailink(fromStasiunData?.kode_stasiun!!, toStasiunData?.kode_stasiun!!,
                    dateGoingString!!, jmlPenumpangDewasa)
        } else {
            presenter?.searchKereta(fromStasiunData?.kode_stasiun!!, toStasiunData?.kode_stasiun!!,
                    dateGoingString!!, jmlPenumpangDewasa)
        }
    }

    /**
     * The home arrow runs onBackPressed and the item still goes on to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home ->
                onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }



    /**
     * Each schedule row is read by position: 0 train code, 1 name, 2 and 3 departure and arrival
     * dates, 4 and 5 departure and arrival times, 6 the class list. Each class is read as an array
     * of name, code, seats and a price object. The base price is publish_fare minus admin, e.g.
     * 150000 - 7500 = 142500. displayTicketList is not cleared, so a second call appends after
     * earlier rows.
     */
    fun updateList(data: TiketKeretaResponse?) {

        this.sisaKursiData = ArrayList<CheckKursiResponse>()
        val jadwal = data?.data?.jadwal
        if (jadwal != null) {
            jadwal.indices.forEach { i ->
                val dataTiket = jadwal[i]

                dataTiket.indices.forEach { j ->
                    // index 6 holds the list of carriage classes for this train
                    if (j == 6) {
                        (dataTiket[j] as ArrayList<*>).indices.forEach { k ->
                            var gson = Gson().toJson((dataTiket[j] as ArrayList<*>)[k])
                            var jobs = JSONArray(gson)
                            val detailPrice = jobs.getJSONObject(3)

                            val namaKereta = dataTiket[1] as String
                            val kodeKereta = dataTiket[0] as String
                            var gerbongName = jobs.getString(0)
                            var gerbongCode = jobs.getString(1)
                            var durasiString = "${UtilsKotlin.getWaktuString((dataTiket[4] as String))} - ${UtilsKotlin.getWaktuString((dataTiket[5] as String))}"
                            var durasiTotal = "(${UtilsKotlin.getDurasi((dataTiket[2] as String), (dataTiket[3] as String), (dataTiket[4] as String), (dataTiket[5] as String))})"
                            val sisaKursi = jobs.getInt(2)
                            val adminCost = detailPrice.getInt("admin")
                            val priceTicket = detailPrice.getInt("publish_fare")

                            val route = "${fromStasiunData?.nama_stasiun} - ${toStasiunData?.nama_stasiun}"
                            val stasiunFrom = fromStasiunData?.kode_stasiun!!
                            val stasiunTo = toStasiunData?.kode_stasiun!!

                            val dateFrom = UtilsKotlin.getDateFromKaiData(dataTiket[2] as String, dataTiket[4] as String)
                            val dateTo = UtilsKotlin.getDateFromKaiData(dataTiket[3] as String, dataTiket[5] as String)

                            val displayTiket = TiketKeretaAdapter.DisplayTiketList(namaKereta, kodeKereta, gerbongName, gerbongCode, durasiString, durasiTotal, priceTicket - adminCost, adminCost, priceTicket, route, stasiunFrom, stasiunTo, dateFrom, dateTo, sisaKursi.toDouble())
                            this.displayTicketList.add(displayTiket)
                        }
                    }
                }

                // The seat check runs once per train, after that train's classes are appended, and
                // passes the shared displayTicketList itself along with the train code.
                presenter?.checkKursi(Utils.getDateFormatString(date, "yyyyMMdd"), fromStasiunData?.kode_stasiun!!,
                        toStasiunData?.kode_stasiun!!, dataTiket[0] as String, displayTicketList)
            }

            // The adapter gets the list once, after every train is parsed; a null schedule leaves
            // the adapter as it was.
            adapter?.updateListTicketSeat(displayTicketList)
        }
    }

    /**
     * Railink rows use another layout: 0 code, 1 name, 2 and 3 departure and arrival times, 4 the
     * class list. Each class array holds name at 0, fare at 1, code at 2, seats at 3 and the price
     * object at 6. The base price comes straight from the fare at index 1 rather than from a
     * subtraction. No seat check is started for Railink.
     */
    fun updateListRailink(data: TiketRailinkResponse?) {

        this.sisaKursiData = ArrayList<CheckKursiResponse>()
        val schedule = data?.data?.schedule
        if (schedule != null) {
            schedule.indices.forEach { i ->
                val dataTiket = schedule[i]

                dataTiket.indices.forEach { j ->
                    // index 4 holds the list of carriage classes for this train
                    if (j == 4) {
                        (dataTiket[j] as ArrayList<*>).indices.forEach { k ->
                            var gson = Gson().toJson((dataTiket[j] as ArrayList<*>)[k])
                            var jobs = JSONArray(gson)
                            val detailPrice = jobs.getJSONObject(6)
                            val namaKereta = dataTiket[1] as String
                            val kodeKereta = dataTiket[0] as String
                            var gerbongName = jobs.getString(0)
                            var gerbongCode = jobs.getString(2)
                            var durasiString = "${UtilsKotlin.getWaktuString((dataTiket[2] as String))} - ${UtilsKotlin.getWaktuString((dataTiket[3] as String))}"
                            // The response-level dep_date is used for both ends, so the arrival is
                            // taken to fall on the departure day.
                            var durasiTotal = "(${UtilsKotlin.getDurasi(data!!.data!!.dep_date, data!!.data!!.dep_date, (dataTiket[2] as String), (dataTiket[3] as String))})"
                            val sisaKursi = jobs.getInt(3)
                            val adminCost = detailPrice.getInt("admin")
                            val priceTicket = detailPrice.getInt("publish_fare")

                            val route = "${fromStasiunData?.nama_stasiun} - ${toStasiunData?.nama_stasiun}"

                            val stasiunFrom = fromStasiunData?.kode_stasiun!!
                            val stasiunTo = toStasiunData?.kode_stasiun!!

                            val dateFrom = UtilsKotlin.getDateFromKaiData(data!!.data!!.dep_date, dataTiket[2] as String)
                            val dateTo = UtilsKotlin.getDateFromKaiData(data!!.data!!.dep_date, dataTiket[3] as String)
                            val fareRail = jobs.getInt(1)

                            val displayTiket = TiketKeretaAdapter.DisplayTiketList(namaKereta, kodeKereta, gerbongName, gerbongCode, durasiString, durasiTotal, fareRail, adminCost, priceTicket, route, stasiunFrom, stasiunTo, dateFrom, dateTo, sisaKursi.toDouble())
                            this.displayTicketList.add(displayTiket)
                        }
                    }
                }
            }

            adapter?.updateListTicketSeat(displayTicketList)
        }
    }

    /**
     * Shows the loading dialog built in onCreate, so it must not be called before onCreate.
     */
    fun loadStart() {
        progresDialog?.show()
    }

    fun loadStop() {
        progresDialog?.dismiss()

    }

    /**
     * Pushes the current displayTicketList to the adapter again, for example after its rows have
     * been reordered.
     */
    fun updateDataTicket() {
        adapter?.updateListTicketSeat(displayTicketList)
    }

    /**
     * Rows with seatCount above zero are sorted by dateFrom; sold-out rows keep their parse order
     * and go last. For example, seats 0, 5 at 09:00 and 3 at 07:00 become 07:00, 09:00, then the
     * sold-out row.
     */
    fun separateData() {
        enableTicketList = ArrayList()
        disableTicketList = ArrayList()
        displayTicketList.forEach {
            if (it.seatCount > 0) {
                enableTicketList.add(it)
            } else {
                disableTicketList.add(it)
            }
        }

        // Collections.sort is stable, so classes of the same train with equal dateFrom keep their
        // parse order.
        Collections.sort(enableTicketList, SplitListComparator())

        displayTicketList = ArrayList()
        enableTicketList.forEach {
            displayTicketList.add(it)
        }
        disableTicketList.forEach {
            displayTicketList.add(it)
        }

        updateDataTicket()
    }

    /**
     * Both rows must have a non-null dateFrom; the !! throws otherwise.
     */
    class SplitListComparator : Comparator<TiketKeretaAdapter.DisplayTiketList> {
        override fun compare(o1: TiketKeretaAdapter.DisplayTiketList?, o2: TiketKeretaAdapter.DisplayTiketList?): Int {
            return o1?.dateFrom!!.compareTo(o2?.dateFrom!!)
        }
    }

    /**
     * Shows either the empty-list message or the ticket list, never both.
     */
    fun setEmptyListStatus(isEmpty: Boolean) {
        if (isEmpty) {
            emptyTextView?.visibility = View.VISIBLE
            listView?.visibility = View.GONE
        } else {
            emptyTextView?.visibility = View.GONE
            listView?.visibility = View.VISIBLE
        }
    }

    /**
     * UtilsKotlin.getClass maps the row's class to the value TiketKereta stores, and both
     * passenger counts go along so the booking screen can price the trip.
     */
    override fun onClickTiket(data: TiketKeretaAdapter.DisplayTiketList) {
        Logger().showLog(data.toString(), Logger.LogType.INFO)

        val tiketKereta = TiketKereta(fromStasiunData, toStasiunData, data.dateFrom, data.dateTo,
                data.namaKereta, data.kodeKereta, data.gerbongCode, UtilsKotlin.getClass(data.classTiket),
                data.priceTicket, data.adminCharge, data.priceTotal, jmlPenumpangDewasa, jmlPenumpangBayi)
        val intent = Intent(this, BuyProcessKAIActivity::class.java)
        intent.putExtra(BuyProcessKAIActivity.TIKET_DATA, tiketKereta)
        startActivityForResult(intent, RESULT_BUY_PROCESS)
    }

    /**
     * Only a RESULT_OK from the booking screen for request RESULT_BUY_PROCESS closes this screen;
     * a cancelled booking leaves the search results in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == RESULT_BUY_PROCESS && resultCode== Activity.RESULT_OK) finish()
    }

    companion object {
        val DATA_STASIUN_FROM = "stasiun_from"
        val DATA_STASIUN_TO = "stasiun_to"
        val TANGGAL_BERANGKAT = "tanggal_berangkat"
        val JUMLAH_DEWASA = "jml_dewasa"
        val JUMLAH_ANAK = "jml_anak"
        /**
         * The key string differs from the constant name, so senders must use IS_RAILINK and not a
         * literal.
         */
        val IS_RAILINK = "is_railing"
        val RESULT_BUY_PROCESS = 20

    }
}
