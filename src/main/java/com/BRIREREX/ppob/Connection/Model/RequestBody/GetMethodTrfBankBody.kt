/*
 * Wraps a ParamsBase in a BaseReqBodyKotlin request together with the fixed strings "bank-topup"
 * and "get-tf-method".
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class GetMethodTrfBankBody(var param : ParamsBase) : BaseReqBodyKotlin("bank-topup","get-tf-method",param)
