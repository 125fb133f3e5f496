/*
 * Holds one invoice id, which Gson serializes as "invoice-id", and takes memberid from the stored
 * wallet id.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import com.google.gson.annotations.SerializedName

data class ParamDetailTopup(@SerializedName("invoice-id") var invoiceId: String) : ParamsBase()
