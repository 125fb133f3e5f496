/*
 * Lists transfer methods as single-choice rows and remembers the user's pick. swapData replaces
 * the whole list, and selectionItem holds the chosen position, with -1 meaning none. A row click
 * moves that position and re-binds the old and new rows. onBindViewHolder then redraws the
 * highlight, background and radio button from selectionItem alone, and getSelectedTransferMethod
 * returns the item at that position.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.TransferMethodData
import com.BRIREREX.ppob.R
import com.bumptech.glide.Glide

import java.util.ArrayList

open class BankListAdapter(var context: Context) : RecyclerView.Adapter<BankListAdapter.BankListViewHolder>() {

    private var datas: List<TransferMethodData> = ArrayList()
    /**
     * This holds a position, not an item, and swapData leaves it unchanged.
     */
    var selectionItem = -1

    override fun onBindViewHolder(holder: BankListViewHolder?, position: Int) {
        val transferMethod = datas[position]
        // Selection is recomputed on every bind. For example, with selectionItem 2 only row 2 gets
        // a checked radio and the gray background, and every other row is unchecked and white.
        val isChoosen = selectionItem == position

        holder?.itemView?.isSelected = isChoosen
        holder?.bankName?.text = transferMethod.payment_method_label

         Glide.with(context).load(transferMethod.images).into(holder?.iconImage)
        holder?.radioButton?.isChecked = isChoosen

        val colorRess = if (isChoosen) R.color.gray_disable_list else R.color.white
        holder?.itemView?.setBackgroundColor(ContextCompat.getColor(context, colorRess))

    }

    override fun getItemCount(): Int = datas.size

    open fun getSelectedTransferMethod(): TransferMethodData? {
        var data: TransferMethodData? = null
        // With no choice made this returns null, and callers treat null as "nothing picked".
        if (selectionItem != -1) {
            data = datas[selectionItem]
        }
        return data
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BankListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_bank_list_topup, parent, false)
        return BankListViewHolder(view)
    }

    open fun swapData(list: List<TransferMethodData>?) {
        // The list must be non-null, because !! throws on null. notifyDataSetChanged redraws every
        // row, since the new list's positions need not match the old ones.
        datas = list!!
        notifyDataSetChanged()
    }

    inner class BankListViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var iconImage = itemView?.findViewById<ImageView>(R.id.icon_bank_topup_list)
        var bankName = itemView?.findViewById<TextView>(R.id.bank_name_topup_list)
        var radioButton = itemView?.findViewById<RadioButton>(R.id.radio_bank_topup_list)

        // Refresh both the previously selected row and the newly selected one
        override fun onClick(p0: View?) {
            notifyItemChanged(selectionItem)
            selectionItem = adapterPosition
            notifyItemChanged(selectionItem)
        }

        init {
            itemView?.setOnClickListener(this)
        }

    }
}
