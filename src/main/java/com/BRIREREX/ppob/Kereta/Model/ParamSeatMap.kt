/*
 * Holds the date, stations and noka for a seat map request.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamSeatMap(
    var date: String,
    var asal: String,
    var tujuan: String,
    var noka: String
){
    /**
     * Being outside the constructor, it is left out of equals and toString.
     */
    val memberid: String = Constants.MEMBER_ID
}
