/*
 * Carries a status string, numeric error code and remarks with a DataTiketRailink payload; all
 * four properties are mutable and non-null.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class TiketRailinkResponse (var status : String,
                                 var errcode : Int,
                                 var remarks : String,
                                 var data : DataTiketRailink)
