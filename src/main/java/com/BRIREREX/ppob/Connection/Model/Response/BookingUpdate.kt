/*
 * Serializable booking record in which harga is an Int and pax_list holds one list of strings per
 * entry.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

data class BookingUpdate (
    var code: String,
    var num_code: String,
    var tanggal: String,
    var namakereta: String,
    var harga: Int,
    var asal: String,
    var tujuan: String,
    var pax_list: List<List<String>>
):Serializable
