/*
 * Shows payment details under a toolbar whose title uses the medium typeface.
 */
package com.BRIREREX.ppob.Kereta

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.R

class DetailPembayaranActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_pembayaran)
        val toolbar: Toolbar = findViewById<View>(R.id.toolbar_detail_pembayaran) as Toolbar
        (findViewById<View>(R.id.title_toolbar) as TextView).typeface = FontUtils().getMediumTypeface(this)
        setSupportActionBar(toolbar)
    }

    /**
     * The home (up) button goes back through onBackPressed. The call still falls through to the
     * superclass, and the superclass result is returned for every item, including home.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
