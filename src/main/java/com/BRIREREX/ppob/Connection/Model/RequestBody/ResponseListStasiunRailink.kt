/*
 * Holds a station list response: status, errcode, remarks and a list of DataStasiunRailink
 * entries.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

data class ResponseListStasiunRailink(var status : String, var errcode : Int, var remarks : String, var data: List<DataStasiunRailink>)
