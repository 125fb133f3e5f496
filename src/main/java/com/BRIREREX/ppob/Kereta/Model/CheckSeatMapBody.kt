/*
 * Sends ParamSeatMap under page tiket-kereta-api with function KAIDataHelper.FUN_SEATMAP.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class CheckSeatMapBody(var param: ParamSeatMap): BaseBody("tiket-kereta-api", KAIDataHelper.FUN_SEATMAP)
