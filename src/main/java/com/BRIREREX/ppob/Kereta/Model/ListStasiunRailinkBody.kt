/*
 * Uses page tiket-railink; param defaults to a new ParamListStasiunRailink, so callers may pass
 * nothing.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class ListStasiunRailinkBody(val param : ParamListStasiunRailink = ParamListStasiunRailink())
    : BaseBody("tiket-railink", KAIDataHelper.FUN_LIST_STASIUN_RAILINK) {
}
