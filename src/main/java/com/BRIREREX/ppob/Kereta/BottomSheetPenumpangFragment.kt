/*
 * Shows a bottom sheet where the user sets the number of adult and infant passengers, and sends
 * both counts back through a listener when the set button is tapped. The listener given to the
 * constructor is stored in bottomListener. onCreateView inflates the layout and configures the two
 * PenumpangView counters. It also wires the button so that each tap builds two Penumpang values
 * from the counters' current counts.
 */
package com.BRIREREX.ppob.Kereta

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.BRIREREX.ppob.R

import java.io.Serializable

class BottomSheetPenumpangFragment() : BottomSheetDialogFragment() {

    var dewasaView: PenumpangView? = null
    var bayiView: PenumpangView? = null
    var bottomListener: OnBottomSheetListener? = null

    constructor(listener: OnBottomSheetListener) : this() {
        this.bottomListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View? = inflater?.inflate(R.layout.fragment_penumpang_dialog, container, false)

        dewasaView = v?.findViewById<View>(R.id.dewasaView) as PenumpangView
        bayiView = v?.findViewById<View>(R.id.bayiView) as PenumpangView
        dewasaView?.setTitleAndSubTitle(R.string.title_label_penumpang_dewasa, R.string.subtitle_label_penumpang_dewasa)
        // Only the adult counter gets a minimum of 1; the infant counter keeps whatever default
        // PenumpangView has.
        dewasaView?.setMinCount(1)
        bayiView?.setTitleAndSubTitle(R.string.title_label_penumpang_bayi, R.string.subtitle_label_penumpang_bayi)
        val setButton: Button = v?.findViewById<View>(R.id.setPenumpangButton) as Button


        setButton.setOnClickListener {
            // Counts are read when the button is tapped, not when the view is built, so every tap
            // sends the values shown at that moment and may fire the listener more than once.
            val dewasa = Penumpang(Penumpang.Companion.JenisPenumpang.DEWASA, dewasaView?.getCount())
            val bayi = Penumpang(Penumpang.Companion.JenisPenumpang.BAYI, bayiView?.getCount())
            bottomListener?.onFinishSetPenumpang(dewasa, bayi)
        }
        return v

    }

    interface OnBottomSheetListener {
        fun onFinishSetPenumpang(dewasa: Penumpang, bayi: Penumpang)
    }

    /**
     * Because it is Serializable, an instance can be put into a Bundle or Intent extra; jumlah is
     * nullable since it comes from a safe call on the counter view.
     */
    data class Penumpang(var jenis: JenisPenumpang, var jumlah: Int?) : Serializable {
        companion object {
            enum class JenisPenumpang {
                DEWASA, BAYI
            }
        }
    }

}
