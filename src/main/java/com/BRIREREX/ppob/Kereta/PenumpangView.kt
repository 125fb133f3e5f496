/*
 * A compound passenger counter with a title, a subtitle and up/down buttons that change a count
 * shown in countText. The count stays between min_count and max_count. A max of 0 leaves it
 * unbounded above. Callers set the labels and limits and later read getCount.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.BRIREREX.ppob.R

class PenumpangView(context : Context, attr : AttributeSet) : LinearLayout(context, attr) {
    var textPenumpang : TextView ?= null
    var subTextPenumpang : TextView ?= null

    /**
     * Starts at 0 and is shown in countText; setMinCount moves it to the minimum.
     */
    var countPenumpang = 0
    var min_count = 0
    var max_count = 0
    var countText : TextView ?= null
    var upButton : ImageView ?= null
    var downButton : ImageView ?= null

    init {
        LayoutInflater.from(context).inflate(R.layout.penumpang_layout, this, true)

        textPenumpang = findViewById(R.id.titlePenumpang) as TextView
        subTextPenumpang = findViewById(R.id.subTitlePenumpang) as TextView

        countText = findViewById(R.id.countText) as TextView
        downButton = findViewById(R.id.downButton) as ImageView
        downButton?.setOnClickListener {
            // Decrements only while above the minimum: with min 1 and count 1 a tap leaves 1,
            // though the text is still refreshed.
            if (countPenumpang > min_count)
                countPenumpang -= 1
            countText?.text = countPenumpang.toString() + ""
        }

        upButton = findViewById(R.id.upButton) as ImageView
        upButton?.setOnClickListener {
            // a max_count of 0 means no upper limit
            if (max_count == 0)
                countPenumpang += 1
            else {
                // With max 4 and count 4 a tap leaves the count at 4.
                if (countPenumpang < max_count)
                    countPenumpang += 1
            }
            countText?.text = countPenumpang.toString() + ""
        }
    }

    fun setTitleAndSubTitle(title : Int, subTitle : Int) {
        textPenumpang?.setText(title)
        subTextPenumpang?.setText(subTitle)
    }

    /**
     * Only blocks later increments; a count already above a lowered max is kept as it is.
     */
    fun setMaxCount(max : Int) {
        max_count = max
    }

    /**
     * Also resets the count to the new minimum, so calling it after the user has picked discards
     * their choice.
     */
    fun setMinCount(min : Int) {
        min_count = min
        countPenumpang = min_count
        countText?.text = countPenumpang.toString() + ""
    }

    fun getCount() : Int {
        return countPenumpang
    }
}
