/*
 * Builds a BaseReqBodyKotlin request from a ParamGetTixDetail plus the fixed strings "bank-topup"
 * and "get-tix-detail".
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class GetTixDetailBody(var param : ParamGetTixDetail) : BaseReqBodyKotlin("bank-topup","get-tix-detail",param)
