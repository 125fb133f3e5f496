/*
 * Renders train-ticket booking history records as RecyclerView rows and reports row taps back
 * through a callback interface. The whole list is swapped by updateDataHistory, which triggers a
 * full rebind. On each bind, the two date helpers parse two different timestamp formats and the
 * status indicator is coloured. For unpaid bookings flagged red, the status text is rewritten as a
 * payment countdown. Each row's ViewHolder keeps the listener passed in at construction and
 * forwards its card click to it.
 */
package com.BRIREREX.ppob.HistoryTransaksi

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.DataHistoryTicketing
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin

import java.util.Calendar
import java.util.Date

class HistoryTicketingListAdapter(val context: Context, val clickListener: OnClickHistoryTransaksiItems): RecyclerView.Adapter<HistoryTicketingListAdapter.ViewHolderAdapter>() {

    /**
     * This list is only ever replaced as a whole, by updateDataHistory; an empty list shows no
     * rows.
     */
    var dataItem = listOf<DataHistoryTicketing>()
    /**
     * Payment window in minutes for pending bookings, counted from the booking time in the tanggal
     * field.
     */
    val TIMEOUT_MINUTES = 12

    override fun getItemCount(): Int {
        return dataItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolderAdapter {
        val newView = LayoutInflater.from(context).inflate(R.layout.row_history_ticketing, null)
        return ViewHolderAdapter(newView, clickListener)
    }

    override fun onBindViewHolder(holder: ViewHolderAdapter?, position: Int) {
        val dataHistory = dataItem[position]

        holder?.nameKereta?.text = dataHistory.nama_kereta
        holder?.priceTicket?.text = UtilsKotlin.getPrice(dataHistory.harga)
        // Only the exact string "red" picks the pending indicator; any other value, including an
        // unexpected one, shows the issued indicator.
        holder?.indicatorImage?.background = if (dataHistory.color == "red") {
            ContextCompat.getDrawable(context, R.drawable.circle_indicator_pending)
        } else {
            ContextCompat.getDrawable(context, R.drawable.circle_indicator_issued)
        }
        holder?.statusLable?.text = dataHistory.ket
        holder?.tripNameLable?.text = dataHistory.asal_kota + " - " + dataHistory.tujuan_kota


        // "HH" is the 0-23 hour field, so midnight renders as 00:00.
        var formatDateBerangkat = "EEE, dd MMM yyyy HH:mm"
        var formatDateTiba = "EEE, dd MMM yyyy HH:mm"

        val dateBerangkat = getDateFromDataHistory(dataHistory.tgl_berangkat)
        val dateTiba = getDateFromDataHistory(dataHistory.tgl_tiba)

        // This is computed for every row, so tanggal must parse even for bookings that are not
        // pending.
        val minutesElapsed = getMinutesSinceBooking(getDateBooking(dataHistory.tanggal))

        // Set status sisa waktu
        if (dataHistory.ket.equals("Pending Book") && dataHistory.color == "red") {
            // The check is strictly greater-than. With 5 minutes elapsed the text reads 7 menit,
            // at exactly 12 it reads 0 menit, and only from 13 on does it read Booking kadaluarsa.
            // The countdown is fixed at bind time and changes only when the row is bound again.
            holder?.statusLable?.text = if (minutesElapsed > TIMEOUT_MINUTES)
                "Booking kadaluarsa"
            else
                "Sisa waktu pembayaran " + (TIMEOUT_MINUTES - minutesElapsed).toString() + " menit"
        }

        // Comparing the yyyyMMdd renderings tests for the same calendar day. When they match, the
        // arrival shows only its time, so a same-day trip reads as the full departure date, a
        // dash, then HH:mm.
        if (Utils.getDateFormatString(dateBerangkat, "yyyyMMdd").equals(Utils.getDateFormatString(dateTiba, "yyyyMMdd")))
            formatDateTiba = "HH:mm"

        val timeBerangkatString = Utils.getDateFormatString(dateBerangkat, formatDateBerangkat) + " - " + Utils.getDateFormatString(dateTiba, formatDateTiba)
        holder?.timeTripLable?.text = timeBerangkatString

        // The listener is reattached on each bind so it captures this position's record, not one
        // from an earlier bind of the recycled holder.
        holder?.cardView?.setOnClickListener {
            holder?.onHistoryClicked(dataHistory)
        }
    }

    fun getMinutesSinceBooking(dateBooking : Date) : Int {
        val minutesDivider = (1000 * 60)
        val dateNow = Calendar.getInstance().time

        // Minutes elapsed since booking, not minutes left; integer division truncates, so 90
        // seconds gives 1. A booking time in the future gives a negative count.
        val minutesElapsed = (dateNow.time - dateBooking.time) / minutesDivider
        return minutesElapsed.toInt()
    }

    // Parses a date in the form "yyyy-MM-dd HH:mm:ss"
    fun getDateBooking(dateRaw : String) : Date {
        // The Calendar starts from the current instant, and the fields below are overwritten from
        // fixed character positions. Input that is too short, or holds non-digits at those
        // positions, throws instead of returning a date. Month is shifted by one because Calendar
        // months are zero-based, so "03" becomes 2.
        val timeFrom = Calendar.getInstance()

        timeFrom.set(Calendar.YEAR, dateRaw.substring(0..3).toInt())
        timeFrom.set(Calendar.MONTH, dateRaw.substring(5..6).toInt()-1)
        timeFrom.set(Calendar.DATE, dateRaw.substring(8..9).toInt())

        timeFrom.set(Calendar.HOUR_OF_DAY, dateRaw.substring(11..12).toInt())
        timeFrom.set(Calendar.MINUTE, dateRaw.substring(14..15).toInt())
        timeFrom.set(Calendar.SECOND, dateRaw.substring(17..18).toInt())

        return timeFrom.time
    }

    // Parses a date in the form "yyyyMMddHHmmss"
    fun getDateFromDataHistory(dateRaw : String) : Date {
        // Same approach without separators: indexes 4-5 hold the month and 8-9 the hour, and a
        // string shorter than 14 characters throws.
        val timeFrom = Calendar.getInstance()
        timeFrom.set(Calendar.YEAR, dateRaw.substring(0..3).toInt())
        timeFrom.set(Calendar.MONTH, dateRaw.substring(4..5).toInt()-1)
        timeFrom.set(Calendar.DATE, dateRaw.substring(6..7).toInt())

        timeFrom.set(Calendar.HOUR_OF_DAY, dateRaw.substring(8..9).toInt())
        timeFrom.set(Calendar.MINUTE, dateRaw.substring(10..11).toInt())
        timeFrom.set(Calendar.SECOND, dateRaw.substring(12..13).toInt())
        return timeFrom.time
    }

    /**
     * Looks up its row views once at creation so binding does not search the layout again. The
     * listener it holds is the adapter's, passed in from onCreateViewHolder.
     */
    class ViewHolderAdapter(itemView : View, val onClickListener: OnClickHistoryTransaksiItems) : RecyclerView.ViewHolder(itemView) {
        var priceTicket: TextView? = itemView.findViewById<View>(R.id.price_ticket) as TextView
        var nameKereta: TextView? = itemView.findViewById<View>(R.id.name_kereta_history) as TextView
        var tripNameLable: TextView? = itemView.findViewById<View>(R.id.trip_name_label_history) as TextView
        var timeTripLable: TextView? = itemView.findViewById<View>(R.id.time_trip_history) as TextView
        var statusLable: TextView? = itemView.findViewById<View>(R.id.status_label) as TextView
        var cardView: CardView? = itemView.findViewById<View>(R.id.cardview_history_ticket) as CardView
        var indicatorImage: ImageView? = itemView.findViewById<View>(R.id.indicator_color) as ImageView

        /**
         * Only price, train name and status get the medium typeface; the other labels keep the
         * layout's font.
         */
        init {
            priceTicket?.typeface = FontUtils().getMediumTypeface(itemView.context)
            nameKereta?.typeface = FontUtils().getMediumTypeface(itemView.context)
            statusLable?.typeface = FontUtils().getMediumTypeface(itemView.context)
        }

        fun onHistoryClicked(data: DataHistoryTicketing) {
            onClickListener.onClickHistory(data)
        }
    }

    /**
     * Keeps the given list reference as it is and redraws every row, with no diffing.
     */
    fun updateDataHistory(data: List<DataHistoryTicketing>) {
        dataItem = data
        notifyDataSetChanged()
    }

    /**
     * Implemented by the hosting fragment, which opens the booking detail screen.
     */
    interface OnClickHistoryTransaksiItems {
        fun onClickHistory(data: DataHistoryTicketing)
    }

}
