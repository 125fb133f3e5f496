/*
 * Hosts the ticketing history list in a fragment that acts as both the presenter's view and the
 * adapter's row-click listener. The presenter fetches data on every resume and on
 * swipe-to-refresh. It drives the refresh spinner through loadStart and loadStop, and hands
 * results to loadDataSuccess, which replaces the adapter's list. Tapping a row opens the booking
 * detail screen with the record attached.
 */
package com.BRIREREX.ppob.HistoryTransaksi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.BRIREREX.ppob.Connection.Model.Response.DataHistoryTicketing
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTicketingResponse
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse
import com.BRIREREX.ppob.Kereta.DetailTransaksiActivity
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.HistoryTicketingPresenterImpl
import com.BRIREREX.ppob.Presenters.HistoryView
import com.BRIREREX.ppob.R

class HistoryTransaksi : Fragment(), HistoryView, HistoryTicketingListAdapter.OnClickHistoryTransaksiItems {

    var presenter : HistoryTicketingPresenterImpl? = null
    var recycleViewHistory : RecyclerView? = null
    var adapter: HistoryTicketingListAdapter? = null
    var swipeLayout: SwipeRefreshLayout? = null

    /**
     * Presenter and adapter are created here, before onCreateView, so the adapter exists when the
     * RecyclerView is attached and is reused if the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = HistoryTicketingPresenterImpl(this)
        adapter = HistoryTicketingListAdapter(context, this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater?.inflate(R.layout.fragment_history_ticketing, container, false)
        recycleViewHistory = v?.findViewById<View>(R.id.rv_history_ticketing) as RecyclerView
        recycleViewHistory?.setLayoutManager(LinearLayoutManager(context))
        recycleViewHistory?.setAdapter(adapter)

        swipeLayout = v?.findViewById<View>(R.id.swipe_layout) as SwipeRefreshLayout
        swipeLayout?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter?.loadDataHistoryTicketing()
            }
        })

        return v
    }

    /**
     * Reloading here refreshes the list each time the fragment returns to the foreground, such as
     * after coming back from the detail screen.
     */
    override fun onResume() {
        super.onResume()
        presenter?.loadDataHistoryTicketing()
    }

    override fun onClickHistory(data: DataHistoryTicketing) {
        var intent = Intent(activity, DetailTransaksiActivity::class.java)
        // The id travels as a string, while the full record goes in as an object extra, which
        // putExtra accepts only as Serializable or Parcelable.
        intent.putExtra(DetailTransaksiActivity.BOOKING_ID_VAL, data.id.toString())
        intent.putExtra(DetailTransaksiActivity.DATA_BOOKING, data)
        startActivity(intent)
    }

    /**
     * Called by the presenter around each load, so the spinner also shows for loads started from
     * onResume, not only for swipes.
     */
    override fun loadStart() {
        swipeLayout?.isRefreshing = true
    }

    override fun loadStop() {
        swipeLayout?.isRefreshing = false
    }

    override fun showToast(msg: String) {
        Logger.showToast(context, msg)
    }

    /**
     * Gives the presenter the fragment's host context.
     */
    override val contextActivity: Context
        get() = context

    override fun loadDataSuccess(dataResponse: HistoryTicketingResponse) {
        adapter?.updateDataHistory(dataResponse.data)
    }

    override fun loadDataFailed() {
    }

    override fun loadDataHistorySuccess(historyTrxResponse: HistoryTrxResponse) {
    }
}
