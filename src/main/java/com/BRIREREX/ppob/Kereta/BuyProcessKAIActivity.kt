/*
 * Runs a train-ticket purchase flow inside one activity by swapping fragments in a single
 * container: passenger data entry, booking summary, then payment method, with seat picking laid
 * over the data-entry screen. Fragments are created lazily, cached in fields and reused, and each
 * show method pushes the current ticket or booking data into them before swapping. replaceFragment
 * tracks the main screen in currentFragment, while addFragment and removeFragment manage one
 * overlay in topStackFragment. Back and up navigation are routed by fragment tag rather than the
 * system back stack. Booking cancellation goes through BuyActivityPresenter, which calls back
 * loadStart, loadStop and onCancelBookingSuccess.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.CustomLayout.StepKaiLayout
import com.BRIREREX.ppob.Kereta.FragmentKai.DetailTransaksiFragment
import com.BRIREREX.ppob.Kereta.FragmentKai.IsiDataFragment
import com.BRIREREX.ppob.Kereta.FragmentKai.PembayaranFragment
import com.BRIREREX.ppob.Kereta.FragmentKai.PilihKursiFragment
import com.BRIREREX.ppob.Kereta.FragmentKai.SummaryFragment
import com.BRIREREX.ppob.Kereta.FragmentKai.TransferBankInfoFragment
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.BuyActivityPresenter
import com.BRIREREX.ppob.Presenters.BuyActivityView
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin

import java.util.ArrayList

/**
 * Implements the presenter's view interface and the fragment listener interfaces, so every step
 * reports back here and this activity alone decides which screen comes next.
 */
class BuyProcessKAIActivity : AppCompatActivity(), BuyActivityView,
        IsiDataFragment.OnPilihKursiButtonListener,
        PilihKursiFragment.OnPilihKursiDoneListener,
        PembayaranFragment.OnListPayChoice,
        SummaryFragment.OnClickButtonPilihMetode,
        PembayaranFragment.OnDetailButtonClicked{

    /**
     * These tags label fragments in the fragment manager, and onBackPressed and replaceFragment
     * compare against them to choose navigation and menu state.
     */
    companion object {
        /**
         * Intent extra key for the ticket; onCreate hard-casts it to TiketKereta, so starting the
         * activity without it throws.
         */
        val TIKET_DATA = "tiket_data"

        val TAG_ISI_DATA = "TAG_ISI_DATA"
        val TAG_PEMBAYARAN = "tag_pembayaran"
        val TAG_SUMMARY_FRAGMENT = "tag_summary_fragment"
        val TAG_SUMMARY_FROM_DETAIL = "tag_summary_from_detail"
        val TAG_PILIH_KURSI = "pilih_kursi"
        val TAG_TRANSFER_INFO = "transfer_info"
        val TAG_DETAIL_TRANSAKSI = "detail_transaksi"

        /**
         * Request code matched in onActivityResult to detect a finished balance payment.
         */
        val BAYAR_SALDO_RESULT = 20

    }
    /**
     * Cached fragment instances, so values set on a fragment before it is shown stay with it
     * across later visits.
     */
    var isiDataFragment: IsiDataFragment? = null
    var summaryFragment: SummaryFragment? = null
    var pembayaranFragment: PembayaranFragment? = null
    var transferInfoBank: TransferBankInfoFragment? = null
    var pilihKursiFragment: PilihKursiFragment? = null
    var detailTransaksiFragment: DetailTransaksiFragment? = null

    var tiketKereta: TiketKereta? = null

    var stepKaiLayout: StepKaiLayout? = null
    /**
     * currentFragment is the screen last passed to replaceFragment, and topStackFragment is the
     * overlay added above it, or null when there is none.
     */
    var currentFragment: Fragment? = null
    var topStackFragment: Fragment? = null
    /**
     * Set by showSummaryFragment; showMetodePembayaran, onBackPressed and cancelBooking
     * dereference it with !!, so the summary step must run first.
     */
    var bookResponse: BookResponse? = null

    var progressDialog: ProgressDialog? = null
    var presenter: BuyActivityPresenter? = null
    /**
     * Null until onCreateOptionsMenu runs, so the menu toggles in replaceFragment do nothing
     * before then.
     */
    var menu :Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps are built again from the intent below, so the framework restores none of the
        // fragments, which take their listeners and data by constructor.
        super.onCreate(null)
        setContentView(R.layout.activity_buy_process_kai)

        presenter = BuyActivityPresenter(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")

        // A missing extra or one of another type fails this cast and crashes onCreate.
        tiketKereta = intent.getSerializableExtra(TIKET_DATA) as TiketKereta
        Logger().showLog(tiketKereta?.toString(), Logger.LogType.INFO)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigate_before_white_36dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        stepKaiLayout = findViewById<View>(R.id.stepKaiLayout) as StepKaiLayout

        showIsiDataFragment()

    }


    //region Show Fragment
    override fun showIsiDataFragment(){
        if (isiDataFragment == null) {
            isiDataFragment = IsiDataFragment(this)
        }
        // The ticket is pushed again on every call, so a reused fragment always gets the current
        // ticket.
        isiDataFragment?.updateDataTicket(tiketKereta!!)
        replaceFragment(isiDataFragment!!, TAG_ISI_DATA)
        stepKaiLayout?.visibility = View.VISIBLE
        stepKaiLayout?.step1()
        supportActionBar?.setTitle(R.string.title_buy_process_isi_data)
    }

    override fun showSummaryFragment(bookResponse: BookResponse) {
        Logger().showLog(bookResponse.toString(), Logger.LogType.INFO)
        if (summaryFragment == null) {
            summaryFragment = SummaryFragment(this)
        }
        this@BuyProcessKAIActivity.bookResponse = bookResponse
        summaryFragment?.bookingResponse = bookResponse
        summaryFragment?.dataTiket = tiketKereta
        // The false flag together with TAG_SUMMARY_FRAGMENT marks the summary reached after
        // booking, whose back action asks to cancel.
        summaryFragment?.isFromDetail = false
        replaceFragment(summaryFragment!!, TAG_SUMMARY_FRAGMENT)
        stepKaiLayout?.visibility = View.VISIBLE
        stepKaiLayout?.step2()
        supportActionBar?.setTitle(R.string.title_buy_process_summary)
    }

    /**
     * Reuses the same SummaryFragment with the from-detail flag and its own tag, so back from here
     * returns to payment methods instead of the cancel dialog, and the step bar is hidden.
     */
    override fun showDetailPembayaran() {
        if (summaryFragment == null) {
            summaryFragment = SummaryFragment(this)
        }
        bookResponse = bookResponse
        summaryFragment?.bookingResponse = bookResponse
        summaryFragment?.dataTiket = tiketKereta
        summaryFragment?.isFromDetail = true
        replaceFragment(summaryFragment!!, TAG_SUMMARY_FROM_DETAIL)
        stepKaiLayout?.visibility = View.GONE
        stepKaiLayout?.step2()
        supportActionBar?.setTitle(R.string.title_buy_process_detail_pembayaran)
    }

    override fun showPilihKursiFragment() {
    }

    override fun showtransferBank() {
    }

    override fun showMetodePembayaran() {
        // Built only on the first call, so it keeps the bookResponse that was current at that
        // moment.
        if (pembayaranFragment == null){
            pembayaranFragment = PembayaranFragment(bookResponse!! , this, this)
        }
        replaceFragment(pembayaranFragment!!, TAG_PEMBAYARAN)
        stepKaiLayout?.visibility = View.VISIBLE
        stepKaiLayout?.step3()
        supportActionBar?.setTitle(R.string.title_buy_process_pembayaran)
    }

    fun showTransferInfoBank(){
        if (transferInfoBank == null){
            transferInfoBank = TransferBankInfoFragment()
        }
        replaceFragment(transferInfoBank!!, TAG_TRANSFER_INFO)
        supportFragmentManager.executePendingTransactions()
        transferInfoBank?.totalBayar?.text = UtilsKotlin.getPrice(bookResponse?.data?.skema_harga?.publish_fare)
        stepKaiLayout?.visibility = View.VISIBLE
        stepKaiLayout?.step3()
        supportActionBar?.setTitle(R.string.title_but_process_transfer)
    }
    fun showDetailTransaksiFragment(){
        if(detailTransaksiFragment == null)
            detailTransaksiFragment = DetailTransaksiFragment()

        replaceFragment(detailTransaksiFragment!!, TAG_DETAIL_TRANSAKSI)
        stepKaiLayout?.visibility = View.VISIBLE
        stepKaiLayout?.step3()
        supportActionBar?.setTitle(R.string.title_but_proccess_detail_transaksi)
    }
    //endregion


    //region Fragment Handler
    fun replaceFragment(fragment: Fragment, tag: String){
        // Every swap first hides the cancel group and shows the up arrow; only the booking summary
        // reverses both, which leaves back or cancel as the ways out of it.
        menu?.setGroupVisible(R.id.cancel_menu_group, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (tag == TAG_SUMMARY_FRAGMENT) {
            menu?.setGroupVisible(R.id.cancel_menu_group, true)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        currentFragment = fragment
        // No addToBackStack is used, so the system back stack never holds these screens and
        // onBackPressed must route by tag.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentBuyProccess, fragment, tag)
                .commit()
    }

    /**
     * Adds the overlay over the current screen without removing it, so the data-entry fragment
     * beneath keeps its state while seats are picked.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        // When an overlay already exists it is recorded as currentFragment and stays in the
        // container under the new one.
        if (topStackFragment != null) {
            currentFragment = topStackFragment
        }
        topStackFragment = fragment
        supportFragmentManager
                .beginTransaction()
                .add(R.id.contentBuyProccess, fragment, tag)
                .commit()
    }

    /**
     * Removes only the overlay and leaves currentFragment on screen.
     */
    fun removeFragment() {
        if (topStackFragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(topStackFragment!!)
                    .commit()

            if (topStackFragment is PilihKursiFragment) {
                // Dropping the seat fragment means the next seat pick builds a new instance.
                pilihKursiFragment = null
            }

            topStackFragment = null
        }
    }
    //endregion


    override fun onClikPilihKursi(data: TiketKereta) {
        // Called from the data-entry screen; the chosen ticket is handed to the seat map before it
        // is added as an overlay.
        if (pilihKursiFragment == null) {
            pilihKursiFragment = PilihKursiFragment(this)
        }
        pilihKursiFragment?.setdataForLoadMap(data)
        addFragment(pilihKursiFragment!!, TAG_PILIH_KURSI)
        stepKaiLayout?.visibility = View.GONE
        stepKaiLayout?.step2()
        supportActionBar?.setTitle(R.string.title_buy_proccess_pilih_kursi)
    }

    override fun onPilihKursiDone(kursidata: ArrayList<PilihKursiFragment.PickupSeat>) {
        // Seats are applied only while the seat overlay is on top; for example, two picked seats
        // arrive as a two-item list and go to IsiDataFragment once the overlay is removed.
        if (topStackFragment?.tag.equals(TAG_PILIH_KURSI, false)){
            removeFragment()
            stepKaiLayout?.visibility = View.VISIBLE
            stepKaiLayout?.step1()
            supportActionBar?.setTitle(R.string.title_buy_process_isi_data)
            if (currentFragment is IsiDataFragment) {
                (currentFragment as IsiDataFragment).updateKursiPenumpang(kursidata)
            }
        }
    }

    override fun onChoiceListPay(tag: String) {
        if (tag == PembayaranFragment.TAG_TRANSFER){
            showTransferInfoBank()
        } else if (tag == PembayaranFragment.DOKU_PAY) {
        }
    }
    //Summary Fragment
    override fun onPilihMetode(bookingId: Int) {
        showMetodePembayaran()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The up arrow goes through onBackPressed, so it follows the same tag routing as the
            // hardware back key.
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.menu_cancel_book ->{
                closeSummaryView()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The overlay is checked first because currentFragment still points at the data-entry screen
     * beneath it.
     */
    override fun onBackPressed() {
        if (topStackFragment?.tag.equals(TAG_PILIH_KURSI, false)) {
            removeFragment()
            stepKaiLayout?.visibility = View.VISIBLE
            stepKaiLayout?.step1()
            supportActionBar?.setTitle(R.string.title_buy_process_isi_data)
        } else if (currentFragment?.tag.equals(TAG_SUMMARY_FRAGMENT, false)) {
            closeSummaryView()
        } else if (currentFragment?.tag.equals(TAG_SUMMARY_FROM_DETAIL, false)) {
            showMetodePembayaran()
        } else if (currentFragment?.tag.equals(TAG_PEMBAYARAN, false)) {
            // From payment methods back to the summary, reusing the stored booking response.
            showSummaryFragment(bookResponse!!)
        } else {
            // With no matching tag, the default back behavior applies.
            super.onBackPressed()
        }
    }

    /**
     * Asks for confirmation; only the "Ya" button continues to cancelBooking, and "Tidak" just
     * closes the dialog.
     */
    fun closeSummaryView() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Warning")
        dialog.setMessage("Pesanan Anda sudah diterima oleh PT KAI. Anda yakin akan membatalkan pesanan?")
        dialog.setNegativeButton("Ya") { dialogInterface, i ->
            dialogInterface.dismiss()
            cancelBooking()
        }
        dialog.setPositiveButton("Tidak"){ dialogInterface, i ->
            dialogInterface.dismiss()
        }
        dialog.create().show()
    }

    /**
     * A second dialog collects a cancellation reason typed into the inflated layout.
     */
    fun cancelBooking() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Batalkan Pesanan")
        val viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_cancelbook_layout, null)
        val etReason = viewDialog.findViewById<View>(R.id.et_input_alasan) as TextInputEditText
        dialog.setView(viewDialog)


        dialog.setNegativeButton("Batalkan"){dialogInterface, i ->
            dialogInterface.dismiss()
            // An empty field gives an empty string, which is still sent.
            val alasanString = etReason?.text.toString()
            // Sends the stored booking id with the reason; the presenter reports the outcome
            // through onCancelBookingSuccess or showToast.
            presenter?.cancelBooking(bookResponse?.data?.booking_id!!, alasanString)
        }

        dialog.setPositiveButton("Tidak"){ dialogInterface, i ->
            dialogInterface.dismiss()
        }
        dialog.create().show()
    }
    /**
     * The presenter brackets its requests with loadStart and loadStop, so the one shared progress
     * dialog is shown and dismissed around each call.
     */
    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()

    }

    override fun onCancelBookingSuccess() {
        // Returns RESULT_OK to the caller and closes the whole flow after a successful
        // cancellation.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getActivityContext(): Context {
        return this
    }

    override fun showToast(msg: String?) {
        Logger.showToast(this, msg)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_buy_process_kai, menu)
        // Kept so replaceFragment can switch the cancel group on and off.
        this.menu = menu
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a balance payment that returns RESULT_OK opens the history screen and closes this
        // flow; any other result leaves the user on the current step.
        if (requestCode == BuyProcessKAIActivity.BAYAR_SALDO_RESULT && resultCode == Activity.RESULT_OK)
        {
            Utils.showHistoryActivity(this, true)
            finish()
        }
    }
}
