/*
 * Holds one passenger's nama, noid, nohp, tgllahir and email as Serializable strings.
 */
package com.BRIREREX.ppob.Kereta.Model

import java.io.Serializable

data class PenumpangData(
    var nama: String,
    var noid: String,
    var nohp: String,
    var tgllahir: String,
    var email: String
): Serializable {
}
