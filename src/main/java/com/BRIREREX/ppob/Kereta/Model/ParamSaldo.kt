/*
 * Pairs an integer booking id with a member id set in the body, which equality checks ignore.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamSaldo(
    var booking_id:Int
){
    val memberid:String = Constants.MEMBER_ID
}
