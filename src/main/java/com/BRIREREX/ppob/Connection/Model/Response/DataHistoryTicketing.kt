/*
 * Holds one ticketing history entry as a mutable data class, so Java serialization can write and
 * read all its fields, the pax list included, as one object.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

/**
 * Serializing fails with NotSerializableException unless each Pax element and the List held in pax
 * are themselves serializable.
 */
data class DataHistoryTicketing(
    var no: Int,
    var id: Int,
    var business_type: String,
    var color: String,
    var tanggal: String,
    var book_code: String,
    var customer: String,
    var asal: String,
    var tujuan: String,
    var harga: Int,
    var tgl_berangkat: String,
    var tgl_tiba: String,
    var bonus: Int,
    var ket: String,
    var nama_kereta : String,
    var asal_kota: String,
    var asal_stasiun : String,
    var tujuan_kota : String,
    var tujuan_stasiun : String,
    var pax:List<Pax>,
) : Serializable
