/*
 * Holds a status, a numeric error code, remarks and one DataDetailTransaksi payload.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class DetailTransaksiDetailResponse(
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: DataDetailTransaksi
)
