/*
 * Shows one carriage's seat map as a vertical stack of RowSeatMapView rows built from a raw nested
 * list. onCreateView stores the container layout, and then onViewCreated calls mappingSeat, which
 * splits the seat list into rows and adds one row view per group. Seat taps go to the listener
 * passed to the constructor.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.BRIREREX.ppob.CustomLayout.RowSeatMapView
import com.BRIREREX.ppob.CustomLayout.SeatMapView
import com.BRIREREX.ppob.R

import java.util.ArrayList

class MapsGerbongFragment(
        var mapsGerbong: List<Any?>,
        var subclass: String,
        var listener: SeatMapView.OnClickSeatMapListener

) : Fragment() {

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater?.inflate(R.layout.fragment_maps_gerbong, container, false)
        contentSeatmap = view?.findViewById<View>(R.id.contentSeatmap) as LinearLayout

        return view
    }

    var contentSeatmap: LinearLayout? = null

    fun mappingSeat() {
        // the third entry holds the seat list, each seat starting with its row number
        val dataMaps = mapsGerbong[2] as List<List<Any?>>

        var currentRow = 1
        var datasInRow = ArrayList<List<Any?>>()
        for (data in dataMaps) {
            // Row numbers arrive as Double, so they are compared through toInt. Grouping assumes
            // each row's seats are adjacent, because a row number that appears again later opens a
            // new row view.
            val row = (data as List<*>)[0] as Double
            if (currentRow != row.toInt()) {
                contentSeatmap?.addView(RowSeatMapView(context, datasInRow, subclass, listener))

                currentRow = row.toInt()
                datasInRow = ArrayList()
            }
            datasInRow.add(data)
        }
        // Adds the last group, which the loop never flushes. For example, rows 1,1,2 give the
        // row-1 view inside the loop and the row-2 view here.
        if (datasInRow.isNotEmpty()) contentSeatmap?.addView(RowSeatMapView(context, datasInRow, subclass, listener))
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mappingSeat()
    }

}
