/*
 * Holds seven mutable String fields, email through kursi; Serializable lets Java object
 * serialization write instances.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

data class Pax(
        var  email : String,
        var  nama : String,
        var  nohp : String,
        var  noid : String,
        var tgllahir : String,
        var  gerbong : String,
        var kursi : String
): Serializable
