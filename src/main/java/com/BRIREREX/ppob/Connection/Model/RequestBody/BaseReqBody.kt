/*
 * Fills the fields shared by each request built on BaseReqBody once, in the constructor: a fixed
 * API key, device id, formatted timestamp, signature and reference id, all taken from Utils.
 * Because they are set only at construction, a body that is reused later keeps its original
 * timestamp and signature.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import android.content.Context
import com.BRIREREX.ppob.Utils

/**
 * Class beserta Value yang selalu ada pada Setiap Request Pada API Pesawat.
 */
open class BaseReqBody(context: Context?, jenis: String) {
    var api_key: String
    var deviceid: String
    var datetime: String
    var sign: String
    var reffid: String

    init {
        api_key = API_KEY
        deviceid = Utils.getDevId(context)
        // The pattern yields 14 digits, from year down to seconds, with no separators.
        datetime = Utils.getCurrentDate(COMMON_DATE_FORMAT_API_PESAWAT)
        sign = Utils.getStringKeyPesawat(jenis, context)
        reffid = Utils.getReffId(context)
    }

    companion object {
        val COMMON_DATE_FORMAT_API_PESAWAT = "yyyyMMddHHmmss"
        val API_KEY = "API_KEY_PLACEHOLDER"
    }
}
