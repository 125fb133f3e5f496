/*
 * Wraps a ticketing-history reply: status, errcode, remarks and a DataHistoryTicketing list.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class HistoryTicketingResponse(
        var status : String,
        var errcode : Int,
        var remarks : String,
        var data : List<DataHistoryTicketing>
)
