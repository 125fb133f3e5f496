/*
 * Holds one top-up's payment details, which Gson fills from JSON by mapping each hyphenated key
 * through @SerializedName.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import com.google.gson.annotations.SerializedName

/**
 * status has no annotation, so Gson binds it to the JSON key "status".
 */
data class DetailTopupData(

    @SerializedName("trx-date")
    var trxDate: String,
    @SerializedName("total-pay")
    var totalPay: String,
    @SerializedName("expired-at")
    var expDate: String,
    @SerializedName("bank-name")
    var bankName: String,
    @SerializedName("account-no")
    var accountNo: String,
    @SerializedName("account-name")
    var accountName: String,
    var status: String)
