package com.BRIREREX.ppob.Connection.Model.Response

/**
 * Also the payload of TiketKeretaResponse; jadwal holds rows, each a list of mixed values.
 */
data class TiketPesawatData (var code : String,
                             var asal : String,
                             var tujuan : String,
                             var tanggal : String,
                             var jadwal : List<List<Any?>>)
