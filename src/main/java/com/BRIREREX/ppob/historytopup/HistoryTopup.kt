/*
 * Shows the top-up history in a list and one entry's details in a dialog. On creation it sets up
 * the list and adapter, then builds the presenter and asks it for the history. The presenter calls
 * back into the view methods with either the list or one entry's details. Tapping a row goes
 * through the adapter's click callback, which requests details by that row's topup_id.
 */
package com.BRIREREX.ppob.historytopup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.DetailTopupData
import com.BRIREREX.ppob.Connection.Model.Response.GetTopupHistoryData
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

class HistoryTopup : AppCompatActivity(), HistoryTopupView, HistoryTopupAdapter.OnClickHistoryTopupList {

    var adapter: HistoryTopupAdapter? = null
    var presenter: HistoryTopupPresenter? = null

    /**
     * The loading hooks are empty, so the start and end of each network call show nothing on this
     * screen.
     */
    override fun loadStart() {
    }

    override fun loadStop() {
    }

    override val context: Context
        get() = this


    override fun loadHistoryDataSuccess(datas: MutableList<GetTopupHistoryData>) {
        adapter?.updateData(datas)
    }

    /**
     * When the detail call returns no body, data is null and the text fields read from it are set
     * to null.
     */
    override fun loadDetailHistoryTopupSuccess(data: DetailTopupData?) {

        showDetailTopup(data)
    }
    override fun onClickHistoryList(data: GetTopupHistoryData) {
        presenter?.loadDetailTopup(data.topup_id)
    }

    private fun showDetailTopup(data: DetailTopupData?){

        // Assigned after the button listener is set, so the listener reads it lazily
        var dialog :Dialog? = null
        val alert = AlertDialog.Builder(this@HistoryTopup)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_detail_topup_list, null)
        dialogView?.findViewById<TextView>(R.id.date_topup_detail)?.text = data?.expDate
        dialogView?.findViewById<TextView>(R.id.topupTextDetail)?.text = Utils.getThousandSeparator(data?.totalPay)
        dialogView?.findViewById<TextView>(R.id.namaBankTopupDetail)?.text = data?.bankName
        dialogView?.findViewById<TextView>(R.id.nomorRekTopupDetail)?.text = data?.accountNo
        dialogView?.findViewById<TextView>(R.id.atasNamTopupDetail)?.text = data?.accountName
        dialogView?.findViewById<TextView>(R.id.statusTopupDetail)?.text = data?.status

        // The OK button only closes the dialog; nothing is reloaded when it is dismissed.
        dialogView?.findViewById<Button>(R.id.button_oke)?.setOnClickListener {
            dialog?.dismiss()
        }

        alert.setView(dialogView)
        // The dialog exists only after create(), so the listener above must read the captured
        // variable at click time.
        dialog = alert.create()
        if (!isFinishing) dialog?.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_topup)

        findViewById<RelativeLayout>(R.id.rl_arrow_back).setOnClickListener {
            finish()
        }

        // The list must be set up before the presenter loads, so loadHistoryDataSuccess finds a
        // non-null adapter; otherwise the safe call would drop the data.
        setupList()

        // This activity is passed in as the view, so every presenter callback lands on the methods
        // above.
        presenter = HistoryTopupPresenter(this)
        presenter?.loadHistoryList()
    }

    private fun setupList() {
        adapter = HistoryTopupAdapter(this, this)
        findViewById<RecyclerView>(R.id.recycler_view_history_topup).layoutManager = LinearLayoutManager(this@HistoryTopup)
        findViewById<RecyclerView>(R.id.recycler_view_history_topup).adapter = adapter
    }
}
