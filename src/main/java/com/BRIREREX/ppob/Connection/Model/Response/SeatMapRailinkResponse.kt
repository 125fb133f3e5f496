/*
 * Wraps a seat-map reply in the shared envelope around one DataSeatmapRailinkResponse payload.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class SeatMapRailinkResponse(
        var status : String,
        var errcode : Int,
        var remarks : String,
        var data : DataSeatmapRailinkResponse
)
