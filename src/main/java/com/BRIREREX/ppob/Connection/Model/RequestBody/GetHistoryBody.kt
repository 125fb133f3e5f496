/*
 * Requests get-topup on the ppob page, with param defaulting to null.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class GetHistoryBody(var param: ParamsBase? = null) : BaseReqBodyKotlin("ppob", "get-topup", param)
