/*
 * Pairs ParamCancelBooking with page tiket-kereta-api and FUN_CANCEL_BOOKING; equality ignores
 * inherited fields.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class CancelBooking(var param: ParamCancelBooking): BaseBody("tiket-kereta-api", KAIDataHelper.FUN_CANCEL_BOOKING) {

}
