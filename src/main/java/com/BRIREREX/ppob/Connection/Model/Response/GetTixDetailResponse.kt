/*
 * Holds the same status, error code and remarks fields around one TixDetailData payload.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class GetTixDetailResponse (
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: TixDetailData
)
