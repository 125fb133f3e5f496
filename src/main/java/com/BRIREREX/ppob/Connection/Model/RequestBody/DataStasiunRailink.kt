/*
 * Holds one station's name and code as a plain data pair.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class DataStasiunRailink(
        var stasiun: String,
        var kode: String
)
