/*
 * Pairs an integer booking id and a text reason with the member id from Constants.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamCancelBooking(
    var booking_id:Int,
    var alasan:String
){
    val memberid:String = Constants.MEMBER_ID
}
