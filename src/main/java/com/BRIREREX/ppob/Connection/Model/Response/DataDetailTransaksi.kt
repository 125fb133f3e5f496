/*
 * Holds one transaction's detail as a mutable record of text and integer fields, plus nested
 * objects for departure, arrival, passenger counts and prices.
 */
package com.BRIREREX.ppob.Connection.Model.Response

/**
 * Equality, hashCode and copy cover every field, and the passenger-count and unit-price fields
 * share one type.
 */
data class DataDetailTransaksi(
    var id_details : Int,
    var nama : String,
    var tanggal_berangkat : String,
    var kode_pembayaran: String,
    var book_code : String,
    var tanggal : String,
    var no_ka: String,
    var nama_ka : String,
    var no_kursi : String,
    var berangkat: DataKepergian,
    var tiba: DataKepergian,
    var jumlah_penumpang : JumlahPenumpang,
    var harga_satuan :JumlahPenumpang,
    var total_harga : TotalHarga,
    var harga_total :Int,
    var admin: Int,
    var potong_saldo : Int
)
