/*
 * Holds three mutable values for one list entry: an Int plus a title string and a payment method
 * type string.
 */
package com.BRIREREX.ppob.Connection.Model

data class PayListTopupData (
    var icRes : Int,
    var titleName : String,
    var typePayMethod : String
)
