/*
 * Sends SeatMapRailinkParam under the tiket-railink module, with FUN_SEATMAP_RAILINK as its
 * function.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class SeatMapRailinkBody(
    var param: SeatMapRailinkParam
) : BaseBody("tiket-railink", function = KAIDataHelper.FUN_SEATMAP_RAILINK)
