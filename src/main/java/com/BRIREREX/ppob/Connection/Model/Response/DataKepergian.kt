/*
 * Holds four mutable String fields of one response record.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class DataKepergian(
    var asal: String,
    var tanggal: String,
    var jam: String,
    var nama_stasiun : String
)
