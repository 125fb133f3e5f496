/*
 * Holds method and amount as strings, while product defaults to "deposit" and cannot be
 * reassigned.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class ParamGetTixDetail(var method: String,
                        var amount: String,
                        val product : String = "deposit") : ParamsBase()
