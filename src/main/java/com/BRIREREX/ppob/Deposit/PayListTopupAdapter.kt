/*
 * Shows top-up payment types as rows, each with its title and a Glide-loaded icon. Every row tap
 * is forwarded to the listener passed to the constructor.
 */
package com.BRIREREX.ppob.Deposit

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.PayListTopupData
import com.BRIREREX.ppob.R
import com.bumptech.glide.Glide

import java.util.ArrayList

class PayListTopupAdapter(var context: Context, private var datas: ArrayList<PayListTopupData> = ArrayList(), var onClickPayListListener: OnClickPayListListener) : RecyclerView.Adapter<PayListTopupAdapter.PaylistViewHolder>() {

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): PaylistViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_paylist_topup, parent, false)
        return PaylistViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaylistViewHolder?, position: Int) {
        val data = datas[position]
        // The click lambda captures this position's data on every bind, so a recycled holder
        // always reports the item it currently shows.
        holder?.itemView?.setOnClickListener {
            onClickPayListListener.onClickPayList(data)
        }
        holder?.titlePayType?.text = data.titleName

        // Glide loads icRes into the row's icon view on each bind, replacing whatever image the
        // recycled holder showed before.
        Glide.with(context).load(data.icRes).into(holder?.icPayType)
    }

    class PaylistViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        var titlePayType = itemView?.findViewById<TextView>(R.id.title_pay_type)
        var icPayType = itemView?.findViewById<ImageView>(R.id.pay_type_logo)
    }

    /**
     * Called once per tap with the bound item, unchanged.
     */
    interface OnClickPayListListener {
        fun onClickPayList(data: PayListTopupData)
    }
}
