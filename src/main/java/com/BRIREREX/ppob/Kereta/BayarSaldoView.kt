/*
 * Callbacks that the balance-payment screen implements to receive payment results, loading state,
 * messages and a Context.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse

interface BayarSaldoView{

    fun paymentSuccess(respopnse : IssuedPayResponse)

    fun paymentFailed(msg: String)

    fun loadStart()

    fun loadStop()

    fun showToast(msg: String)

    fun getActivityContext(): Context

}
