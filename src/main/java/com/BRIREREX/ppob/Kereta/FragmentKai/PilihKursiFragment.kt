/*
 * Lets the user pick seats on a train for a set number of adult passengers. The trip details must
 * be passed in through setdataForLoadMap before the view is created, because onViewCreated hands
 * them to the presenter to load a seat map. A constant decides whether that request uses the
 * Railink call or the regular one. The presenter reports back through loadStart, loadStop and one
 * of the two update methods, which build one carriage page in the pager for each seat-map entry.
 * Seat taps return through onClickSeatMap, which keeps the chosen seats, their count and the
 * carriage they must share, and the continue button passes the list to the listener once the count
 * and the carriage agree.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.BRIREREX.ppob.Connection.Model.Response.SeatMapRailinkResponse
import com.BRIREREX.ppob.Connection.Model.Response.SeatMapResponse
import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.Constants
import com.BRIREREX.ppob.CustomLayout.SeatMapView
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.PilihKursiPresenterImpl
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

import java.io.Serializable

class PilihKursiFragment(onPilihKursiDoneListener: OnPilihKursiDoneListener) : Fragment(), PilihKursiView, SeatMapView.OnClickSeatMapListener, BottomSheetPenumpangFragment.OnPenumpangClickListener {

    var progressDialog: ProgressDialog? = null
    var presenter: PilihKursiPresenterImpl? = null
    var adapter: GerbongPagerAdapter? = null
    var date: String? = null
    var codeFrom: String? = null
    var codeTo: String? = null
    var noKereta: String? = null
    var subclass: String? = null
    /**
     * Title of the carriage page in view, with spaces turned into hyphens (e.g. "EKS 1" becomes
     * "EKS-1"). Every new seat is tagged with it.
     */
    var currentGerbongView: String? = null
    var buttonLanjutPemesanan: Button? = null
    /**
     * Raw data of the last tapped seat, kept so that indexes 2 and 3 can be read for the seat key.
     */
    var dataSeatChoosen: List<Any?>? = null
    var seatChoosenCounter: Int = 0
    var bottomSheetPenumpang: BottomSheetPenumpangFragment? = null
    /**
     * Seats picked so far, one for each distinct carriage/seat key. This is the list the listener
     * receives.
     */
    var kursiPenumpangData: ArrayList<PickupSeat> = ArrayList()
    /**
     * Carriage that all chosen seats must share. It is null while no seat is held.
     */
    var gerbongChoosen: String? = null
    /**
     * Number of adult passengers, which is the seat count the button waits for. Only
     * setdataForLoadMap sets it.
     */
    var jumDewasa: Int? = null
    var viewPagerPilihKursi : ViewPager? = null
    var tabLayoutPilihKursi: TabLayout? = null

    //Listener

    var onPilihKursiDoneListener: OnPilihKursiDoneListener = onPilihKursiDoneListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(context)
        progressDialog?.setMessage("Loading...")
        presenter = PilihKursiPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_pilih_kursi, container, false)
        viewPagerPilihKursi = view?.findViewById<ViewPager>(R.id.viewPagerPilihKursi) as ViewPager
        tabLayoutPilihKursi = view?.findViewById<TabLayout>(R.id.tabLayoutPilihKursi) as TabLayout
        buttonLanjutPemesanan = view?.findViewById<Button>(R.id.buttonLanjutPemesanan) as Button
        buttonLanjutPemesanan?.setOnClickListener {
            // A failed isValid ignores the click, and isValid shows its own toast in that case.
            if (isValid())
                onPilihKursiDoneListener.onPilihKursiDone(kursiPenumpangData)
        }
        adapter = GerbongPagerAdapter(childFragmentManager)
        viewPagerPilihKursi?.adapter = adapter
        viewPagerPilihKursi?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the carriage key in step with the page the user swipes to.
                currentGerbongView = adapter?.getPageTitle(position).toString().replace(" ", "-")
            }
        })
        // The tabs take their labels from the adapter's page titles.
        tabLayoutPilihKursi?.setupWithViewPager(viewPagerPilihKursi)
        return view
    }

    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()
    }

    /**
     * Uses !!, so it throws if the presenter calls back while the fragment has no context.
     */
    override fun getActivityView(): Context = context!!

    /**
     * Checks the carriage rule only when at least one adult is expected, so with jumDewasa 0 the
     * seats pass unchecked. The !! throws if setdataForLoadMap never ran.
     */
    fun isValid(): Boolean {
        var result = true
        if (jumDewasa!! >= 1)
            if (!isValidGerbongChoosen()) {
                Logger.showToast(context, "pilihan kursi penumpang tidak dalam satu gerbong, silahkan koreksi pilihan Anda.")
                result = false
            }

        return result
    }

    /**
     * Returns false on an empty list, since result starts false. Otherwise the first seat whose
     * carriage differs from gerbongChoosen returns false at once, because a return inside the
     * inline run leaves the whole method.
     */
    fun isValidGerbongChoosen(): Boolean {
        var result = false
        kursiPenumpangData.run {
            for (data in this) {
                result = data.gerbong == gerbongChoosen
                if (!result)
                    return result
            }
        }

        return result
    }

    /**
     * Must run before onViewCreated, which unwraps these fields with !!. The date is reformatted
     * as yyyyMMdd for the request.
     */
    fun setdataForLoadMap(data: TiketKereta) {
        date = Utils.getDateFormatString(data.tglBerangkat, "yyyyMMdd")
        codeFrom = data.fromStasiun?.kode_stasiun
        codeTo = data.toStasiun?.kode_stasiun
        noKereta = data.nomorKereta
        subclass = data.subclass
        jumDewasa = data.jmlDewasa
    }

    override fun updateSeatMap(responseSeatMap: SeatMapResponse) {
        // Clears the previous carriages so that a reload does not add the pages a second time.
        adapter?.clearContent()
        responseSeatMap.data.seat_map.forEach {
            // Each entry starts with the carriage name and its number, and the number arrives as a
            // Double, so "EKS" and 1.0 give the title "EKS 1".
            val namaGerbong = it[0] as String
            val nomorGerbong = it[1] as Double
            adapter?.addNewListGerbong("$namaGerbong ${nomorGerbong.toInt()}", MapsGerbongFragment(it, subclass!!, this))
        }
        // Sets the carriage key for page 0 here, because the page-change listener reports only
        // later selections.
        currentGerbongView = adapter?.getPageTitle(0).toString().replace(" ", "-")
    }

    /**
     * Builds pages the same way as updateSeatMap, but from the Railink response type.
     */
    override fun updateSeatMapRailink(responseSeatmap: SeatMapRailinkResponse) {
        adapter?.clearContent()
        responseSeatmap.data.seat_map.forEach {
            val namaGerbong = it[0] as String
            val nomorGerbong = it[1] as Double
            adapter?.addNewListGerbong("$namaGerbong ${nomorGerbong.toInt()}", MapsGerbongFragment(it, subclass!!, this))
        }
        currentGerbongView = adapter?.getPageTitle(0).toString().replace(" ", "-")
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the data from setdataForLoadMap here, and any null field throws.
        if (Constants.IS_RAILINK)
            presenter?.loadSeatmapRailink(date!!, codeFrom!!, codeTo!!, noKereta!!)
        else
            presenter?.loadSeatMap(date!!, codeFrom!!, codeTo!!, noKereta!!)
    }

    override fun onClickSeatMap(dataSeat: List<Any?>, isChoosen: Boolean) {
        dataSeatChoosen = dataSeat
        // The seat key is the carriage title plus the whole number from index 2 and the letter
        // from index 3, e.g. carriage "EKS-1", 5.0 and "A" give seat "5A" under "EKS-1". The
        // carriage comes from currentGerbongView, so it is only right when that matches the page
        // the tap came from.
        val newPickup = PickupSeat(currentGerbongView.toString(), "${(dataSeatChoosen!![2] as Double).toInt()}${dataSeatChoosen!![3]}")
        if (isChoosen) {
            // The counter still rises past jumDewasa and every chosen seat is stored, so it
            // matches the size of kursiPenumpangData.
            seatChoosenCounter++
            addPickupSeat(newPickup)
        } else {
            seatChoosenCounter--
            removePickupSeat(newPickup)
        }

        // Dropping the last seat frees the carriage, so the next pick can start in any carriage.
        if (seatChoosenCounter == 0)
            gerbongChoosen = null

        // Shows the button only at the exact count. For example, with 2 adults it hides at 1 seat,
        // shows at 2 and hides again at 3.
        buttonLanjutPemesanan?.visibility = if (seatChoosenCounter == jumDewasa) View.VISIBLE else View.GONE

        Logger().showLog("$dataSeat isChoosen : $isChoosen", Logger.LogType.INFO)
        if (seatChoosenCounter > jumDewasa!!)
            Logger.showToast(context, "Kursi yang dipilih lebih banyak dari jumlah penumpang, silahkan buang sebagian kursi.")
    }

    override fun onClickPenumpang(penumpang: String) {
        // Only shows the passenger text as a toast.
        Logger.showToast(context, penumpang)
    }

    /**
     * Skips a seat whose carriage/seat key is already stored, such as a second "EKS-1/5A". The
     * empty-list branch adds the seat without scanning.
     */
    fun addPickupSeat(pickupSeat: PickupSeat) {
        if (kursiPenumpangData.size != 0) {
            var isDataExist = false
            kursiPenumpangData.run {
                for (data in this)
                    if (pickupSeat.gerbongSeatNumber == data.gerbongSeatNumber) {
                        isDataExist = true
                        break
                    }
            }

            if (!isDataExist) {
                if (gerbongChoosen == null)
                    // The first seat stored fixes the carriage that isValidGerbongChoosen compares
                    // against; it moves to a remaining seat's carriage when its seats are removed.
                    gerbongChoosen = currentGerbongView
                kursiPenumpangData.add(pickupSeat)
            }
        } else {
            if (gerbongChoosen == null)
                gerbongChoosen = currentGerbongView
            kursiPenumpangData.add(pickupSeat)
        }
        Logger().showLog("add : $pickupSeat all data : $kursiPenumpangData", Logger.LogType.INFO)
    }

    fun removePickupSeat(pickupSeat: PickupSeat) {
        // remove matches by data-class equality on gerbong and seatNumber, not on
        // gerbongSeatNumber, which lies outside the constructor.
        kursiPenumpangData.remove(pickupSeat)
        // When the removed seat was the last one in the held carriage, the hold passes to the
        // carriage of the first remaining seat, or to null if no seats remain.
        if (kursiPenumpangData.none { it.gerbong == gerbongChoosen })
            gerbongChoosen = kursiPenumpangData.firstOrNull()?.gerbong
        if (kursiPenumpangData.size == 0)
            if (gerbongChoosen != null)
                gerbongChoosen = null
        Logger().showLog("remove : $pickupSeat all data : $kursiPenumpangData", Logger.LogType.INFO)
    }

    /**
     * gerbongSeatNumber is built once at construction, so changing gerbong or seatNumber later
     * leaves it stale. It is also left out of equals, hashCode and toString.
     */
    data class PickupSeat(var gerbong: String = "", var seatNumber: String? = "") : Serializable {
        var gerbongSeatNumber = "$gerbong/$seatNumber"
    }

    /**
     * Receives the stored seats when the continue button is pressed and isValid passes.
     */
    interface OnPilihKursiDoneListener {
        fun onPilihKursiDone(kursidata: ArrayList<PickupSeat>)
    }
}
