/*
 * Subclasses supply the page and function names, and the session id is read from PrefUtils each
 * time a body is constructed.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import com.BRIREREX.ppob.PrefUtils

open class BaseReqBodyKotlin(var page: String, var function: String, var paramsBase: ParamsBase?) {
    var sessionid: String = PrefUtils().getSessionId()
    val apikey = "APIKEY_PLACEHOLDER"
}
