/*
 * Holds one response record of three String fields and seven Int fields, all mutable, with
 * data-class equality.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class DataIssued(
    var code: String,
    var book_code: String,
    var msg: String,
    var biaya_admin: Int,
    var diskon: Int,
    var harga: Int,
    var harga_net: Int,
    var commision_fee_agen: Int,
    var potong_saldo: Int,
    var commision_fee_premium: Int
)
