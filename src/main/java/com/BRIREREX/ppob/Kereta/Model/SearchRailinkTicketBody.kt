package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

/**
 * Shares the "tiket-railink" module with the seat map call, and only function tells the two
 * apart.
 */
data class SearchRailinkTicketBody(
    val param: SearchRailinkParam
) : BaseBody("tiket-railink", function = KAIDataHelper.FUN_SEARCH_RAILINK)
