/*
 * Pairs ParamSearchTiket with the tiket-kereta-api module and the FUN_SEARCH_TIKET function.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class SearchTiketKeretaBody(
    var param: ParamSearchTiket
) : BaseBody("tiket-kereta-api", function = KAIDataHelper.FUN_SEARCH_TIKET)
