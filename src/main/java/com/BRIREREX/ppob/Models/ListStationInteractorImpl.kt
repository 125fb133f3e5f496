/*
 * Routes loading all stations through searchStasiun with an empty key; the class is open, so a
 * subclass can override either lookup.
 */
package com.BRIREREX.ppob.Models

import android.content.Context

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun

import retrofit2.Callback

open class ListStationInteractorImpl : ListStationInteractor {
    override fun loadAllStation(context: Context?, callback: Callback<ResponseStasiun>) {
        searchStasiun(context, "", callback)
    }

    override fun searchStasiun(context: Context?, key: String, listener: Callback<ResponseStasiun>) {

    }
}
