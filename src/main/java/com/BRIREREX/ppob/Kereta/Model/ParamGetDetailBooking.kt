/*
 * Wraps a booking id given as a String; the member id comes from Constants and is left out of
 * equality.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamGetDetailBooking(
    val id: String
) {
    val memberid: String = Constants.MEMBER_ID
}
