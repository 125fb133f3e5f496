/*
 * Carries a status string, numeric error code and remarks, with a TiketPesawatData payload as its
 * data.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class TiketKeretaResponse (var status : String,
                                var errcode : Int,
                                var remarks : String,
                                var data : TiketPesawatData)
