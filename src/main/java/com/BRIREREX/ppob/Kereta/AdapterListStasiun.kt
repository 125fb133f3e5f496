/*
 * Shows station records in RecyclerView rows with their code, name and city, and passes each row
 * tap to a listener the caller supplies. The adapter gives that listener to every view holder it
 * creates. Each bind then sets a click handler on the card that hands the bound station to the
 * holder, and the holder forwards it to the listener. updateData swaps in a new list and redraws
 * every row.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R

class AdapterListStasiun(context: Context, listener: OnListStasiunClicked) : RecyclerView.Adapter<AdapterListStasiun.ViewHolderListStasiun>(){


    /**
     * Starts empty, so getItemCount is 0 until updateData runs. The list is kept by reference, not
     * copied.
     */
    var dataStasiun : MutableList<ResponseStasiun.Stasiun> = ArrayList()
    var context : Context? = context
    var listener : OnListStasiunClicked? = listener

    override fun getItemCount(): Int = dataStasiun.size

    override fun onBindViewHolder(holder: ViewHolderListStasiun?, position: Int) {
        val stasiun = dataStasiun.get(position)
        holder?.kodeStasiun?.text = stasiun.kode_stasiun
        holder?.namaStasiun?.text = stasiun.nama_stasiun
        holder?.kotaStasiun?.text = stasiun.nama_kota

        // The handler is set again on every bind, so a recycled row reports the station it now
        // shows, not one it showed before.
        holder?.cardStasiun?.setOnClickListener {holder?.onClickStasiun(stasiun)}
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolderListStasiun {
        // Inflating without a parent drops the root's XML layout params, so the next two lines set
        // full width and wrap-content height explicitly.
        val view = LayoutInflater.from(context).inflate(R.layout.row_list_stasiun,null,false)
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        view.layoutParams = lp
        return ViewHolderListStasiun(view,listener)
    }

    fun updateData(dataList : MutableList<ResponseStasiun.Stasiun>) {
        dataStasiun = dataList
        // Every visible row rebinds after this call.
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder. The row layout must hold these ids as a TextView and a
     * CardView.
     */
    class ViewHolderListStasiun(itemView: View?, listener: OnListStasiunClicked?) : RecyclerView.ViewHolder(itemView) {
        var listener : OnListStasiunClicked? = listener
        var kodeStasiun : TextView? = itemView?.findViewById<View>(R.id.stasiunCode) as TextView
        var namaStasiun : TextView? =  itemView?.findViewById<View>(R.id.namaStasiun) as TextView
        var kotaStasiun : TextView? = itemView?.findViewById<View>(R.id.namaKota) as TextView
        var cardStasiun : CardView? = itemView?.findViewById<View>(R.id.card_stasiun_list) as CardView



        init {
            // Only the station code gets the medium typeface.
            kodeStasiun?.typeface = FontUtils().getMediumTypeface(this.itemView.context)
        }

        fun onClickStasiun(stasiun: ResponseStasiun.Stasiun) {
            listener?.onClick(stasiun)
        }

    }

    interface OnListStasiunClicked {
        fun onClick(stasiun: ResponseStasiun.Stasiun)
    }
}
