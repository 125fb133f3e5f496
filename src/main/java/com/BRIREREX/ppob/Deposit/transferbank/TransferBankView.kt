/*
 * Callbacks the presenter uses to deliver transfer-method lists and ticket details, toggle
 * loading, and obtain the activity used for context and toasts.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import android.support.v7.app.AppCompatActivity

import com.BRIREREX.ppob.Connection.Model.Response.TixDetailData
import com.BRIREREX.ppob.Connection.Model.Response.TransferMethodData

interface TransferBankView {
    fun successGetListBank(listBank : List<TransferMethodData>?)

    fun successGetTixDetail(detail : TixDetailData)

    fun failedGetTixDetail(detail : TixDetailData)

    fun startLoading()

    fun stopLoading()

    val activityContext : AppCompatActivity
}
