/*
 * Callbacks a screen implements to show loading and a cancelled top-up.
 */
package com.BRIREREX.ppob.detailtransferbank

import android.support.v7.app.AppCompatActivity

interface DetailTransferBankView {

    fun loadStart()

    fun loadStop()

    fun onSuccessAbortTopup()

    fun getContext(): AppCompatActivity
}
