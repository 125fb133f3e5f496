/*
 * Holds the date, stations and passenger count for a ticket search.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamSearchTiket(
    var date: String,
    var asal: String,
    var tujuan: String,
    var jum_pax: Int
){
    /**
     * Declared in the class body, so equals, hashCode, toString and copy leave it out.
     */
    val memberid: String = Constants.MEMBER_ID
}
