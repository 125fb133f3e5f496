/*
 * Builds a BaseReqBodyKotlin request from a ParamDetailTopup plus the fixed strings "bank-topup"
 * and "get-detail-tix-inv".
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class GetTopupDetailBody(var param : ParamDetailTopup) : BaseReqBodyKotlin("bank-topup","get-detail-tix-inv",param)
