/*
 * Callbacks a payment screen exposes to its presenter: issued-payment success, loading start and
 * stop, toasts, and a Context.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse

interface PembayaranView {
    fun paymentSuccess(payResponse : IssuedPayResponse)

    fun loadStart()

    fun loadStop()

    fun showToast(msg: String)

    fun getContextView() : Context
}
