/*
 * Sends ParamAVBSeat under page tiket-kereta-api with function KAIDataHelper.FUN_SEAT_AVB.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class CheckKursiBody(var param: ParamAVBSeat): BaseBody("tiket-kereta-api", KAIDataHelper.FUN_SEAT_AVB){

}
