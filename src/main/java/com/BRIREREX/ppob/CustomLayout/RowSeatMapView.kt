/*
 * Lays out one centered horizontal row of a carriage seat map, turning each entry of rowMap into a
 * SeatMapView and inserting an aisle separator after column 2.
 */
package com.BRIREREX.ppob.CustomLayout

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.BRIREREX.ppob.R

class RowSeatMapView(context: Context?, rowMap: ArrayList<List<Any?>>, subclass : String, listener: SeatMapView.OnClickSeatMapListener) : LinearLayout(context){


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.row_seatmap_gerbong, null) as LinearLayout
        gravity= Gravity.CENTER_HORIZONTAL

        // Entries are read by position: index 1 is the column number and index 3 the seat label;
        // the whole entry goes to SeatMapView.
        for (eachRow in rowMap){
            val seatnumber = eachRow[1] as Double
            val seatLabel = eachRow[3] as String
            // An empty label adds no seat, but the column check still runs, so column 2 keeps its
            // aisle.
            if(seatLabel.isNotEmpty()){
                view.addView(SeatMapView(context, null, eachRow, subclass, listener))
            }

            // aisle gap after the second seat column
            if(seatnumber.toInt() == 2){
                val viewSeparator = LayoutInflater.from(context).inflate(R.layout.view_seat_separator, null)
                view.addView(viewSeparator)
            }
        }


        addView(view)
    }
}
