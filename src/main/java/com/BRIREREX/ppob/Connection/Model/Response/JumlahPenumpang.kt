/*
 * Holds two mutable integer counts, adult and child, with no defaults.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class JumlahPenumpang(
        var adult : Int,
        var child : Int
)
