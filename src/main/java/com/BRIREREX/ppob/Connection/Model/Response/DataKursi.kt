package com.BRIREREX.ppob.Connection.Model.Response

/**
 * sisakursi is a list of rows; the shape of each inner list is not fixed by this class.
 */
data class DataKursi(
    var code : String,
    var asal : String,
    var tujuan : String,
    var tanggal : String,
    var nokereta: String,
    var sisakursi : List<List<Any?>>
)
