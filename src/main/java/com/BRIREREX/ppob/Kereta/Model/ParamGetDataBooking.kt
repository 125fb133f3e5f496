/*
 * Both fields have defaults, so ParamGetDataBooking() can be built with no arguments.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamGetDataBooking(
    val memberid:String = Constants.MEMBER_ID,
    val offset:Int = 0
)
