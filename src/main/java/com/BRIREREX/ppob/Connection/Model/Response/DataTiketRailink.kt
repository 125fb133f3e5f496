package com.BRIREREX.ppob.Connection.Model.Response

/*
"err_code" -> kode error
"org" ->  kode stasiun asal
"des" ->  kode stasiun tujuan
"dep_date" ->  tanggal berangkat
"schedule" -> daftar jadwal, tiap jadwal berupa daftar nilai
*/
data class DataTiketRailink (
    var err_code: Int,
    var org: String,
    var des: String,
    var dep_date: String,
    var schedule: List<List<Any?>>

)
