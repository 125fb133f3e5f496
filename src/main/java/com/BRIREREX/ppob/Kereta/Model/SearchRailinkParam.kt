/*
 * Railink search parameters; memberid always comes from Constants.MEMBER_ID and, being declared in
 * the body, stays out of equals and copy.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class SearchRailinkParam(
    var date: String,
    var asal: String,
    var tujuan: String,
    var jum_pax: Int
) {
    val memberid: String = Constants.MEMBER_ID
}
