/*
 * Shows a list of train tickets in a RecyclerView, one card per DisplayTiketList entry.
 * onCreateViewHolder inflates the row layout and gives each holder the adapter's click listener.
 * onBindViewHolder fills the texts and picks either the normal or the greyed-out colours from
 * seatCount. Tapping a card reaches the listener only while seats remain; otherwise a toast is
 * shown. Callers swap in a whole new list through updateListTicketSeat, which redraws every row.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.UtilsKotlin

import java.util.Date

import org.apache.commons.lang3.text.WordUtils

class TiketKeretaAdapter(context: Context, listener: OnClickTiketListener)
    : RecyclerView.Adapter<TiketKeretaAdapter.TiketKeretaHolder>(){

    /**
     * Starts empty, so getItemCount returns 0 until updateListTicketSeat assigns the caller's
     * list.
     */
    var dataList: List<DisplayTiketList> = ArrayList<DisplayTiketList>()
    var listener : OnClickTiketListener
    var context: Context

    /**
     * Data for one row. A seatCount of exactly 0.0 marks the ticket as sold out. Fields the
     * adapter never shows, such as adminCharge, priceTotal, the station codes and the dates, reach
     * the listener unchanged inside the tapped item.
     */
    data class DisplayTiketList(var namaKereta: String, var kodeKereta: String, var gerbongCode: String,
                                var classTiket: String, var waktu: String, var durasi: String,
                                var priceTicket: Int, var adminCharge: Int, var priceTotal: Int,
                                var stasiun: String, var kodeFrom: String, var kodeTo: String,
                                var dateFrom: Date?, var dateTo: Date?, var seatCount: Double)

    /**
     * Receives the row's data when a card that still has seats is tapped.
     */
    interface OnClickTiketListener{
        fun onClickTiket(data : DisplayTiketList)
    }

    init {
        this.listener = listener
        this.context = context
    }


    /**
     * Holds one row's views, found once when the holder is created so that binding does not search
     * the view tree again.
     */
    class TiketKeretaHolder(itemView : View, listener: OnClickTiketListener)
        : RecyclerView.ViewHolder(itemView){

        var keretaName : TextView? = null
        var classKereta : TextView? = null
        var waktuKereta : TextView? = null
        var durasiKereta : TextView? = null
        var stasiunKereta : TextView? = null
        var priceTiket : TextView? = null
        var tiketHabisText : TextView? = null
        var orgText : TextView? = null
        var borderTiket : View? = null
        var cardViewTicket : View? = null
        var listener: OnClickTiketListener

        init{
            // Each cast throws if the id is missing from the inflated layout or belongs to a
            // different view type.
            this.keretaName = itemView.findViewById(R.id.namaKeretaTiket) as TextView
            this.classKereta = itemView.findViewById(R.id.classTiketKereta) as TextView
            this.waktuKereta = itemView.findViewById(R.id.waktuKeretaTiket) as TextView
            this.durasiKereta = itemView.findViewById(R.id.durasiKeretaTiket) as TextView
            this.stasiunKereta = itemView.findViewById(R.id.stasiunNameTiket) as TextView
            this.priceTiket = itemView.findViewById(R.id.priceKeretaTiket) as TextView
            this.tiketHabisText = itemView.findViewById(R.id.statusTicket) as TextView
            this.orgText = itemView.findViewById(R.id.textOrg) as TextView
            this.borderTiket = itemView.findViewById(R.id.borderTiket)
            this.cardViewTicket = itemView.findViewById(R.id.card_view_ticket) as CardView
            this.listener = listener

            // The typeface does not depend on the row's data, so it is set once per holder rather
            // than on every bind.
            this.priceTiket?.setTypeface(FontUtils().getMediumTypeface(itemView.context))
            this.keretaName?.setTypeface(FontUtils().getMediumTypeface(itemView.context))
            this.waktuKereta?.setTypeface(FontUtils().getMediumTypeface(itemView.context))

        }

        /**
         * Passes the data to the adapter's listener; onBindViewHolder calls this only when
         * seatCount is not 0.0.
         */
        fun onTiketClicked(data: DisplayTiketList){
            listener.onClickTiket(data)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holders are recycled, so both branches below set every colour and the visibility. A row that
     * was sold out would otherwise keep its grey look when reused for an available ticket.
     */
    override fun onBindViewHolder(holder: TiketKeretaHolder?, position: Int) {
        val data = dataList.get(position)
        // Converts the name to lower case and then capitalises each word. For example, "KERETA
        // SATU" with code "K1" becomes "Kereta Satu (K1)".
        holder?.keretaName?.text = WordUtils.capitalize(data.namaKereta.toLowerCase()) + " (${data.kodeKereta})"
        holder?.classKereta?.text = UtilsKotlin.getClass(data.classTiket) + " (${data.gerbongCode})"
        holder?.durasiKereta?.text = data.durasi
        holder?.waktuKereta?.text = data.waktu
        holder?.priceTiket?.text = UtilsKotlin.getPrice(data.priceTicket)
        holder?.stasiunKereta?.text = WordUtils.capitalize(data.stasiun.toLowerCase())
        // A new listener is set on each bind, replacing the old one, so the closure always checks
        // and sends this position's data.
        holder?.cardViewTicket?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // This is an exact comparison, so any other value, including a negative one,
                // counts as available.
                if (data.seatCount != 0.0){
                    holder.onTiketClicked(data)
                }else{
                    Logger.showToast(context, "Kursi habis.")
                }
            }
        })

        // Sold-out tickets are shown greyed out
        if (data.seatCount == 0.0){
            holder?.tiketHabisText?.visibility = View.VISIBLE
            holder?.keretaName?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.classKereta?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.durasiKereta?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.waktuKereta?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.priceTiket?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.stasiunKereta?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.orgText?.setTextColor(ContextCompat.getColor(context, R.color.text_disable_color))
            holder?.borderTiket?.setBackgroundColor(ContextCompat.getColor(context, R.color.line_disable_color))
            holder?.cardViewTicket?.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_disable_color))
        }else{
            // This restores the normal colours and hides the status text, undoing any sold-out
            // styling left on a recycled holder.
            holder?.tiketHabisText?.visibility = View.GONE
            holder?.keretaName?.setTextColor(ContextCompat.getColor(context, R.color.subtitle_color_text))
            holder?.classKereta?.setTextColor(ContextCompat.getColor(context, R.color.gray_tiket))
            holder?.durasiKereta?.setTextColor(ContextCompat.getColor(context, R.color.gray_tiket))
            holder?.waktuKereta?.setTextColor(ContextCompat.getColor(context, R.color.subtitle_color_text))
            holder?.priceTiket?.setTextColor(ContextCompat.getColor(context, R.color.red_price))
            holder?.stasiunKereta?.setTextColor(ContextCompat.getColor(context, R.color.gray_tiket))
            holder?.orgText?.setTextColor(ContextCompat.getColor(context, R.color.red_price))
            holder?.borderTiket?.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color))
            holder?.cardViewTicket?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): TiketKeretaHolder {
        // Inflates the row with the adapter's stored context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.row_tiket_kereta_layout, null)
        return TiketKeretaHolder(view, this.listener)
    }

    /**
     * Replaces the list and rebinds every row, because notifyDataSetChanged does no per-item
     * diffing.
     */
    fun updateListTicketSeat(dataListTicket: List<DisplayTiketList>){
        this.dataList = dataListTicket
        notifyDataSetChanged()
    }
}
