/*
 * Shows the outbound leg of a train ticket: the travel date, the class with its subclass, the
 * departure and arrival times and dates, and the origin and destination city and station.
 * onCreateView binds the labels and gives two headings a medium typeface, and updateData stores
 * the ticket. onViewCreated always fills the labels from whatever ticket is stored. Every field is
 * read through safe calls, so a missing ticket sets null or helper-formatted text instead of
 * dereferencing it. The wrapping layout is exposed through getCaptureLayout once the view exists.
 */
package com.BRIREREX.ppob.Kereta.DetailTiketFragment

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.TiketKereta
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils

class DetailPergiFragment : Fragment() {

    var tanggalPergi: TextView? = null
    var subClassLabel: TextView? = null
    var timePergiLabel: TextView? = null
    var timeSampaiLabel: TextView? = null
    var tglPergiLabel: TextView? = null
    var tglSampaiLabel: TextView? = null
    var kotaAsalLabel: TextView? = null
    var stasiunAsalLabel: TextView? = null
    var kotaTujuanLabel: TextView? = null
    var stasiunTujuanLabel: TextView? = null
    var tiketData: TiketKereta? = null
    /**
     * Root container returned by getCaptureLayout; it stays null until onCreateView has run.
     */
    var detailPergiLayout: RelativeLayout? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_detail_pergi, null)

        var perjalananPergiLabel = view.findViewById(R.id.perjalananPergiLabel) as TextView
        tanggalPergi = view.findViewById(R.id.tanggalPergi) as TextView
        var namaKeretaLabel = view.findViewById(R.id.namaKeretaLabel) as TextView
        subClassLabel = view.findViewById(R.id.subClassLabel) as TextView
        timePergiLabel = view.findViewById(R.id.timePergiLabel) as TextView
        timeSampaiLabel = view.findViewById(R.id.timeSampaiLabel) as TextView
        tglPergiLabel = view.findViewById(R.id.tglPergiLabel) as TextView
        tglSampaiLabel = view.findViewById(R.id.tglSampaiLabel) as TextView
        kotaAsalLabel= view.findViewById(R.id.kotaAsalLabel) as TextView
        stasiunAsalLabel= view.findViewById(R.id.stasiunAsalLabel) as TextView
        kotaTujuanLabel= view.findViewById(R.id.kotaTujuanLabel) as TextView
        stasiunTujuanLabel= view.findViewById(R.id.stasiunTujuanLabel) as TextView
        detailPergiLayout = view.findViewById(R.id.detail_pergi_layout) as RelativeLayout

        perjalananPergiLabel.typeface = getMediumTypeface()
        namaKeretaLabel.typeface = getMediumTypeface()

        return view
    }

    fun getMediumTypeface(): Typeface {
        return FontUtils().getMediumTypeface(context)
    }

    /**
     * Stores the ticket only; if the view already exists, call setDataToView to refresh the
     * labels.
     */
    fun updateData(data: TiketKereta?) {
        this.tiketData = data
    }

    fun setDataToView() {
        tanggalPergi?.text = Utils.getDateFormatString(tiketData?.tglBerangkat, "EEE, dd MMM yyyy")
        // Concatenating nullable values prints any missing part as "null", so a class with no
        // subclass reads, for example, "Eksekutif (null)".
        subClassLabel?.text = tiketData?.classKereta + " (" + tiketData?.subclass + ")"
        // The "HH" pattern counts hours 0 to 23, so midnight shows as 00:00.
        timePergiLabel?.text = Utils.getDateFormatString(tiketData?.tglBerangkat, "HH:mm")
        timeSampaiLabel?.text = Utils.getDateFormatString(tiketData?.tglSampai, "HH:mm")
        // Dates are shown separately from the times above, so a leg that crosses midnight still
        // shows its own arrival day.
        tglPergiLabel?.text = Utils.getDateFormatString(tiketData?.tglBerangkat, "dd MMM")
        tglSampaiLabel?.text = Utils.getDateFormatString(tiketData?.tglSampai, "dd MMM")
        kotaAsalLabel?.text = tiketData?.fromStasiun?.nama_kota
        kotaTujuanLabel?.text = tiketData?.toStasiun?.nama_kota
        stasiunAsalLabel?.text = tiketData?.fromStasiun?.nama_stasiun
        stasiunTujuanLabel?.text = tiketData?.toStasiun?.nama_stasiun
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs without a null check, unlike the price fragment, and relies on the safe calls in
        // setDataToView when no ticket was stored.
        setDataToView()
    }

    /**
     * Gives callers the whole outbound detail block as a single view.
     */
    public fun getCaptureLayout(): RelativeLayout? {
        return detailPergiLayout
    }
}
