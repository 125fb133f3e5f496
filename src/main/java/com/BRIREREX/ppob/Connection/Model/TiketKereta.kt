/*
 * Holds one train ticket selection: the origin and destination stations, times, train, class,
 * prices and passenger counts. It is Serializable, so it can be written as a whole, and hargaTotal
 * is stored as given rather than computed from hargaNormal and admin.
 */
package com.BRIREREX.ppob.Connection.Model

import java.io.Serializable
import java.util.Date

data class TiketKereta(
        var fromStasiun: ResponseStasiun.Stasiun?,
        var toStasiun: ResponseStasiun.Stasiun?,
        var tglBerangkat: Date?,
        var tglSampai: Date?,
        var namaKereta: String?,
        var nomorKereta: String,
        var subclass: String,
        var classKereta: String?,
        var hargaNormal: Int,
        var admin: Int,
        var hargaTotal: Int?,
        var jmlDewasa: Int?,
        var jmlAnak: Int

) : Serializable {

}
