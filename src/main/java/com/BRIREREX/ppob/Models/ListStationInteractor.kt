/*
 * Declares station lookup by key or in full, delivered as a ResponseStasiun through a Retrofit
 * Callback; OnFinishedLoadData carries either the station list or a nullable error text.
 */
package com.BRIREREX.ppob.Models

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun

import retrofit2.Callback

interface ListStationInteractor {
    fun searchStasiun(context: Context?, key: String, callback: Callback<ResponseStasiun>)

    fun loadAllStation(context: Context?, callback: Callback<ResponseStasiun>)

    interface OnFinishedLoadData {
        fun onSuccess(listData: List<ResponseStasiun.Stasiun>)
        fun onError(error: String?)
    }
}
