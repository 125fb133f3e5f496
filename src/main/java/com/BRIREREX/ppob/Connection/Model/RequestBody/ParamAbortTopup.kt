/*
 * Carries two pending ids, which Gson writes under hyphenated keys. It passes null to ParamsBase,
 * so memberid starts null instead of taking the stored wallet id.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import com.google.gson.annotations.SerializedName

data class ParamAbortTopup(@SerializedName("pending-invoice-id") var pendingInvoiceId : String,
                           @SerializedName("pending-deposit-id") var pendingDepositId : String) : ParamsBase(null)
