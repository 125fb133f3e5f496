/*
 * Holds status, error code and remarks, with data as a list of TransferMethodData entries.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class GetTrfMethodResponse (
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: List<TransferMethodData>
)
