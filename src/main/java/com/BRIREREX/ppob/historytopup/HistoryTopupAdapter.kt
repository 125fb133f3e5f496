/*
 * Binds top-up history rows and passes row taps to a listener. The activity supplies the listener
 * and replaces the whole list through updateData, which triggers a full rebind.
 */
package com.BRIREREX.ppob.historytopup

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.GetTopupHistoryData
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

class HistoryTopupAdapter(var context: Context, var onClickHistoryTopupList: OnClickHistoryTopupList) : RecyclerView.Adapter<HistoryTopupAdapter.HistoryTopupViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until updateData runs.
     */
    var historyTopupDatas: MutableList<GetTopupHistoryData> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HistoryTopupViewHolder {
        val inflater = LayoutInflater.from(context)
        return HistoryTopupViewHolder(inflater.inflate(R.layout.row_hostory_topup, parent, false))
    }

    override fun getItemCount(): Int {
        return historyTopupDatas.size
    }

    override fun onBindViewHolder(holder: HistoryTopupViewHolder?, position: Int) {
        val data = historyTopupDatas[position]
        holder?.dateTopup?.text = data.topup_date
        holder?.lastBalanceTopupText?.text = Utils.getThousandSeparator(data.topup_nominal)
        holder?.statusTextTopup?.text = data.topup_status
        holder?.ketTextTopup?.text = data.topup_desc

        // A new listener is set on every bind and captures this row's data, so a recycled view
        // always reports the entry it currently shows.
        holder?.itemView?.setOnClickListener {
            onClickHistoryTopupList.onClickHistoryList(data)
        }
    }

    fun updateData(historyTopUpData: MutableList<GetTopupHistoryData>) {
        // Only the reference is stored, so later changes to the caller's list appear only after
        // another notify.
        this.historyTopupDatas = historyTopUpData
        notifyDataSetChanged()
    }

    class HistoryTopupViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        var dateTopup: TextView? = itemView?.findViewById<TextView>(R.id.dateTextTopup)
        var lastBalanceTopupText: TextView? = itemView?.findViewById<TextView>(R.id.lastBalanceTopupText)
        var statusTextTopup: TextView? = itemView?.findViewById<TextView>(R.id.statusTopupText)
        var ketTextTopup: TextView? = itemView?.findViewById<TextView>(R.id.ketTextTopup)
    }

    /**
     * Implemented by the hosting screen to receive the tapped history entry.
     */
    interface OnClickHistoryTopupList {
        fun onClickHistoryList(data: GetTopupHistoryData)
    }
}
