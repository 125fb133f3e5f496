/*
 * Response envelope with only status, errcode and remarks, carrying no payload, and unlike
 * BookResponse not Serializable.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class CancelResponse (
    var status: String,
    var errcode: Int,
    var remarks: String
)
