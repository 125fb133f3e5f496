/*
 * Response envelope pairing status, errcode and remarks with a DataBookResponse payload; it is
 * Serializable.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

data class BookResponse (
    var status: String,
    var errcode: Int,
    var remarks: String,
    var data: DataBookResponse
):Serializable
