/*
 * Implements the API contract by getting a Retrofit service for each call and enqueuing the
 * request, so the caller's Callback runs once the response or failure arrives. Every method
 * creates a fresh KAIDataHelper, and nothing is kept between calls.
 */
package com.BRIREREX.ppob.Models

import com.BRIREREX.ppob.Connection.Constants
import com.BRIREREX.ppob.Connection.KAIDataHelper
import com.BRIREREX.ppob.Connection.Model.Response.CheckKursiResponse
import com.BRIREREX.ppob.Connection.Model.Response.DetailTransaksiDetailResponse
import com.BRIREREX.ppob.Connection.Model.Response.TiketKeretaResponse
import com.BRIREREX.ppob.Kereta.Model.CheckKursiBody
import com.BRIREREX.ppob.Kereta.Model.GetDetailBookingBody
import com.BRIREREX.ppob.Kereta.Model.SearchTiketKeretaBody

import retrofit2.Callback

class KaiAPIInterfaceImpl : KaiAPIInterface {
    override fun searchKereta(searchData: SearchTiketKeretaBody, callback: Callback<TiketKeretaResponse>) {
        // Search builds its service from the base URL in Constants on every call, whereas the
        // other two methods take their service from a KAIDataHelper getter.
        KAIDataHelper().getRestAdapter(Constants.getUrlBase()).create(KAIDataHelper.SearchKereta::class.java).loadTiket(searchData).enqueue(callback)
    }

    override fun checkKursiKereta(checkBody: CheckKursiBody, callback: Callback<CheckKursiResponse>) {
        KAIDataHelper().getCheckSisaKursi().checkSisaKursi(checkBody).enqueue(callback)
    }

    override fun getDetailTransaksi(body: GetDetailBookingBody, callback: Callback<DetailTransaksiDetailResponse>) {
        KAIDataHelper().getBookingDetailInterface().getDetailBooking(body).enqueue(callback)
    }
}
