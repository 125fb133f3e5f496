/*
 * Uses the same status, errcode, remarks envelope, carrying one DataIssued payload.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class IssuedPayResponse(
        var status : String,
        var errcode : Int,
        var remarks : String,
        var data : DataIssued
)
