/*
 * Holds status, error code and remarks, with data as a list of GetTopupHistoryData records.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class GetTopupHistoryResponse (
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: List<GetTopupHistoryData>
)
