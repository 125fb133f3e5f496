/*
 * Wraps one top-up's detail with a status, error code and remarks.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class DetailTopupDataResponse(
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data : DetailTopupData
)
