/*
 * Parameters keyed by train_no; memberid is fixed from Constants.MEMBER_ID, so equals and copy
 * ignore it.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class SeatMapRailinkParam(
    var date: String,
    var asal: String,
    var tujuan: String,
    var train_no: String
) {
    val memberid: String = Constants.MEMBER_ID
}
