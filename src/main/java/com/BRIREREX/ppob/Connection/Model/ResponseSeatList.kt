/*
 * Wraps one mutable string code; being a data class, it compares by value.
 */
package com.BRIREREX.ppob.Connection.Model

data class ResponseSeatList(
    var code : String
)
