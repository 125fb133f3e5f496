/*
 * Wraps a ParamSaldo in a BaseBody fixed to tiket-kereta-api and FUN_ISSUED.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.KAIDataHelper

data class PayWithSaldoBody(
    var param: ParamSaldo
): BaseBody("tiket-kereta-api", KAIDataHelper.FUN_ISSUED){
}
