/*
 * Sends ParamGetDataBooking under page data-booking with function
 * KAIDataHelper.FUN_GET_BOOKING_DATA.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class GetDataBookingKAIBody(var param: ParamGetDataBooking): BaseBody("data-booking", KAIDataHelper.FUN_GET_BOOKING_DATA) {

}
