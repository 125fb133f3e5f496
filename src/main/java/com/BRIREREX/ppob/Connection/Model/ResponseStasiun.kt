/*
 * Pairs a string code with a mutable list of stations, each holding three strings.
 */
package com.BRIREREX.ppob.Connection.Model

import java.io.Serializable

data class ResponseStasiun (
    var code : String,
    var data : MutableList<Stasiun>
){
    /**
     * Only this nested class implements Serializable, so a single station can be written with Java
     * serialization while the outer response cannot.
     */
    data class Stasiun(
        var nama_kota : String,
        var nama_stasiun : String,
        var kode_stasiun : String
    ) : Serializable
}
