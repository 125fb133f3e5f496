/*
 * Envelope of status, errcode and remarks carrying a DataKursi payload; it is not Serializable.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class CheckKursiResponse (
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: DataKursi
)
