/*
 * Base for request bodies: subclasses fix page and function, and apikey and sessionid are filled
 * in when each body is built.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.PrefUtils

open class BaseBody(open var page: String,
                    open var function: String) {
    var apikey = "YOUR_API_KEY"
    /**
     * Read once per instance, so later session changes don't reach an existing body.
     */
    var sessionid = PrefUtils().getSessionId()
}
