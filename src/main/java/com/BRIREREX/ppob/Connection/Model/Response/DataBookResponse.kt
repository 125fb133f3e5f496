/*
 * Holds one booking response as a data class whose eighteen fields are all mutable and non-null,
 * including nested BookingUpdate, PaxData and SkemaBookingData objects.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

/**
 * Java serialization of an instance also needs BookingUpdate, PaxData and SkemaBookingData to be
 * serializable.
 */
data class DataBookResponse (
        var code: String,
        var asal: String,
        var tujuan: String,
        var tgl_keberangkatan: String,
        var tgl_kedatangan: String,
        var jam_keberangkatan: String,
        var jam_kedatangan: String,
        var nokereta: String,
        var book_code: String,
        var num_code: String,
        var diskon: Int,
        var booking_id: Int,
        var invoice_number: String,
        var nama_penumpang: List<String>,
        var kursi: List<List<String>>,
        var book_update: BookingUpdate,
        var pax: PaxData,
        var skema_harga: SkemaBookingData
): Serializable
