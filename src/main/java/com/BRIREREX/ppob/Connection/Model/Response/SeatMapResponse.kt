/*
 * Carries a status string, numeric error code and remarks around a DataSeatmapResponse payload.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class SeatMapResponse (var status : String,
                            var errcode : Int,
                            var remarks : String,
                            var data: DataSeatmapResponse)
