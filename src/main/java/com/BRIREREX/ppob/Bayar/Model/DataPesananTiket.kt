/*
 * Mutable holder for one train ticket order: the route's cities and stations, departure and
 * arrival dates, train details, prices and adult and child counts.
 */
package com.BRIREREX.ppob.Bayar.Model

import java.sql.Date

/**
 * Every property is a nullable var, so an instance can start with nulls and be filled in later;
 * dates use java.sql.Date.
 */
data class DataPesananTiket(
    var namaKotaFrom : String?,
    var namaStasiunFrom : String?,
    var namaKotaTo : String?,
    var namaStasiunTo : String?,
    var tglBerangkat : Date?,
    var tglSampai : Date?,
    var namaKereta : String?,
    var classKereta : String?,
    var subClassKereta : String?,
    var hargaTiket : Int?,
    var hargaTotal : Int?,
    var jumlahDewasa : Int?,
    var jumlahAnak : Int?
)
