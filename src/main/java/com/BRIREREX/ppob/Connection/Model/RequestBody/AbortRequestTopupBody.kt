/*
 * Builds an abort request for the bank-topup page and function abort-tix-inv, carrying a
 * ParamAbortTopup as its parameter.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class AbortRequestTopupBody(var param: ParamAbortTopup) : BaseReqBodyKotlin("bank-topup", "abort-tix-inv", param)
