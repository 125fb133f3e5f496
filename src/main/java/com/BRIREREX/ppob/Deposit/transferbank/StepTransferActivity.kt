/*
 * Shows the transfer-steps screen from activity_step_transfer, and its close icon simply finishes
 * the activity to return to the caller.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView

import com.BRIREREX.ppob.R

open class StepTransferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step_transfer)
        findViewById<ImageView>(R.id.ic_close).setOnClickListener {
            finish()
        }
    }
}
