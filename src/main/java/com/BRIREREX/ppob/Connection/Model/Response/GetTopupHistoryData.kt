/*
 * Holds one topup record, with its id, date, description, nominal and status all kept as strings.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class GetTopupHistoryData(
    var topup_id: String,
    var topup_date: String,
    var topup_desc: String,
    var topup_nominal: String,
    var topup_status: String
)
