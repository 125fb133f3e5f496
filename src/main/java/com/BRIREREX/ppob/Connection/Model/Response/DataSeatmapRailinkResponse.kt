package com.BRIREREX.ppob.Connection.Model.Response

/**
 * seat_map holds one list per coach of mixed values; err_code is an Int kept alongside the map.
 */
data class DataSeatmapRailinkResponse(
    var err_code: Int,
    var org: String,
    var des: String,
    var train_no: String,
    var dep_date: String,
    var seat_map: List<List<Any?>>

)
