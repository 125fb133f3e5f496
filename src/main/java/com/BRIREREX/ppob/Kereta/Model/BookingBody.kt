/*
 * Pairs ParamBookTrain with page tiket-kereta-api and FUN_BOOK; data-class equality covers only
 * param.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class BookingBody(var param: ParamBookTrain): BaseBody("tiket-kereta-api", KAIDataHelper.FUN_BOOK) {

}
