/*
 * Hosts the transfer-bank flow as fragments: onCreate wires the toolbar and back arrow, then
 * places the preparation fragment in content_layout. Results from screens started from here decide
 * whether this activity closes and which result it hands back.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import com.BRIREREX.ppob.R
import kotlinx.android.synthetic.main.activity_transfer_bank.*

class TransferBank : AppCompatActivity() {

    companion object {
        /**
         * Checked in onActivityResult, where RESULT_OK closes this screen and result 10 closes it
         * while passing 10 on to its own caller.
         */
        val REQUEST_DETAIL_TOPUP = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank)

        toolbar.inflateMenu(R.menu.menu_back_home)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_back_home -> {
                    // Sends result code 10, the same value onActivityResult forwards from the
                    // detail screen.
                    setResult(10)
                    finish()
                }
            }
            true
        }
        iv_arrow_back.setOnClickListener {
            finish()
        }

        showPrepareTransferBank()
    }

    fun showPrepareTransferBank() {
        replaceFragment(PrepareTransferBankFragment().getInstance())
    }

    fun replaceFragment(fragment : Fragment){
        // Nothing is added to the back stack, so each call discards the previous fragment.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_DETAIL_TOPUP){
            if(resultCode == Activity.RESULT_OK){
                finish()
            }
            if(resultCode == 10){
                setResult(10)
                finish()
            }
        }else if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
