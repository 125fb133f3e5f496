/*
 * Draws one seat cell from a positional data list and reports selection toggles to a listener. The
 * constructor builds the label, paints the cell as available or unavailable, and installs a click
 * handler that flips isChoosen between the chosen and available styles. The styling methods change
 * only the background, text color and text of textMap, so seatLabel must be set before any of them
 * runs.
 */
package com.BRIREREX.ppob.CustomLayout

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.R

class SeatMapView(context: Context?, attrs : AttributeSet?, var dataSeat : List<Any?>, var subclass : String, var listener : OnClickSeatMapListener) : FrameLayout(context, attrs){
    var isChoosen = false
    var textMap : TextView? = null
    var seatLabel : String?=null


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_seatmap, null)
        textMap = view?.findViewById(R.id.textMap) as TextView

        // Index 2 holds the seat number, 3 its letter, 4 its subclass and 5 its status; the casts
        // throw if the numbers are not Double.
        val labelSeat = dataSeat[3]
        val numberSeat = dataSeat[2] as Double
        val seatSubclass = dataSeat[4]
        val status = dataSeat[5] as Double

        // Number and label are concatenated: 12.0 with label "A" gives "12A".
        seatLabel = numberSeat.toInt().toString() + labelSeat
        textMap?.text = seatLabel

        // Selectable only when status is 0 and the seat subclass equals the requested one; a free
        // seat of another subclass is still shown disabled.
        if(status.toInt() == 0 && seatSubclass == this.subclass){
            seatIsEnable()
        } else {
            seatIsDisable()
        }


        addView(view)



        // The condition is checked again on each click; the listener runs after isChoosen changes,
        // so it receives the new state.
        setOnClickListener {
            if(status.toInt()== 0 && seatSubclass == this.subclass){
                if(!isChoosen){
                    setChoosen()
                    isChoosen = true
                } else{
                    clearChoosen()
                    isChoosen= false
                }
                listener.onClickSeatMap(dataSeat, isChoosen)
            } else {
                Logger.showToast(context, "Kursi tidak dapat dipilih.")
            }
        }
    }

    // keeps the seat square: height follows width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    interface OnClickSeatMapListener {
        fun onClickSeatMap(dataSeat: List<Any?>, isChoosen : Boolean)
    }

    fun seatIsDisable(){
        textMap?.background = ContextCompat.getDrawable(context, R.drawable.map_bg_n_available)
        textMap?.setTextColor(ContextCompat.getColor(context, R.color.seat_map_color_disable_text))
        textMap?.text = seatLabel
    }

    fun seatIsEnable(){
        textMap?.background = ContextCompat.getDrawable(context, R.drawable.map_bg_available)
        textMap?.setTextColor(ContextCompat.getColor(context, R.color.dashed_line_color))
        textMap?.text = seatLabel
    }

    fun setChoosen(){
        textMap?.background = ContextCompat.getDrawable(context, R.drawable.map_bg_choosen)
        textMap?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        textMap?.text = seatLabel
    }

    fun clearChoosen(){
        seatIsEnable()
    }

}
