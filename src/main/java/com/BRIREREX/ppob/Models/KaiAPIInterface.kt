/*
 * Declares three asynchronous calls. Each takes a request body and a Retrofit Callback that later
 * receives the parsed response or the failure, and none returns a value.
 */
package com.BRIREREX.ppob.Models

import com.BRIREREX.ppob.Connection.Model.Response.CheckKursiResponse
import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketKeretaResponse
import com.BRIREREX.ppob.Kereta.Model.CheckKursiBody
import com.BRIREREX.ppob.Kereta.Model.GetDetailBookingBody
import com.BRIREREX.ppob.Kereta.Model.SearchTiketKeretaBody

import retrofit2.Callback

interface KaiAPIInterface {
    fun searchKereta(searchData: SearchTiketKeretaBody, callback: Callback<TiketKeretaResponse>)

    fun checkKursiKereta(checkBody: CheckKursiBody, callback: Callback<CheckKursiResponse>)

    fun getDetailTransaksi(body: GetDetailBookingBody, callback: Callback<DetailTransaksiDetailResponse>)

    /**
     * Listener for search outcomes. onFinishSearch takes a nullable response, so implementers must
     * handle a null ticket, while failures arrive as a plain message string.
     */
    interface OnKeretaSearchFinished {
        fun onFinishSearch(tiket: TiketKeretaResponse?)

        fun onFailedSearch(msg: String)
    }
}
