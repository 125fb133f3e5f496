package com.BRIREREX.ppob.Connection.Model.Response

/**
 * Seat map holds one list per coach: name, number, then its seat lists; no field is nullable,
 * so Gson may still leave them null.
 */
data class DataSeatmapResponse (
    var code: String,               //status
    var asal: String,               //Stasiun asal
    var tujuan: String,             //Stasiun Tujuan
    var tanggal: String,            //Tanggal Keberangkatan
    var nokereta: String,           //Nomor Kereta
    var seat_map: List<List<Any?>> //Seat Map Gerbong

)
