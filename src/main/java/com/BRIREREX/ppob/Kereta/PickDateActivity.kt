/*
 * Calendar screen for choosing a departure date no earlier than today. The first date tapped is
 * returned to the caller as day, month and year extras under RESULT_OK, and the screen then
 * closes. Leaving through the toolbar arrow returns no date.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.BRIREREX.ppob.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

import java.util.Calendar

class PickDateActivity : AppCompatActivity() {
    companion object {
        /**
         * Keys the caller uses to read the picked date parts from the result intent.
         */
        val DATE_OF_MONTH = "date"
        val MONTH = "month"
        val YEAR = "year"
    }
    var calendarView : MaterialCalendarView ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_date)

        supportActionBar?.setTitle(R.string.title_bar_Tanggal_Pergi)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        calendarView = findViewById(R.id.calendarView) as MaterialCalendarView

        // Sets today as the earliest selectable date and starts weeks on Monday; the edits take
        // effect only on commit.
        calendarView?.state()?.edit()
        ?.setMinimumDate(Calendar.getInstance())
        ?.setFirstDayOfWeek(Calendar.MONDAY)?.commit()

        // The launching intent itself is reused as the result, so any extras the caller sent come
        // back alongside the date.
        calendarView?.setOnDateChangedListener(OnDateSelectedListener { _, date, selected ->
            intent.putExtra(DATE_OF_MONTH, date.day)
            intent.putExtra(MONTH, date.month)
            intent.putExtra(YEAR, date.year)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The arrow behaves like Back, closing without setResult, so the caller gets
        // RESULT_CANCELED.
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }


}
