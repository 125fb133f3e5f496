/*
 * Sends ParamGetDetailBooking under page data-booking with function
 * KAIDataHelper.FUN_GET_DETAIL_BOOKING.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class GetDetailBookingBody(var param: ParamGetDetailBooking): BaseBody("data-booking", KAIDataHelper.FUN_GET_DETAIL_BOOKING) {

}
