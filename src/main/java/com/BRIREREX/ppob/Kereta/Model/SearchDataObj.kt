/*
 * Bundles a search's two stations, its Date and two Penumpang values into one Serializable object.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Model.ResponseStasiun
import com.BRIREREX.ppob.Kereta.BottomSheetPenumpangFragment

import java.io.Serializable
import java.util.Date

/**
 * Java serialization writes every field, so it only succeeds if Stasiun and Penumpang are
 * Serializable too.
 */
data class SearchDataObj(
    var stasiunAwal: ResponseStasiun.Stasiun,
    var stasiunAkhir: ResponseStasiun.Stasiun,
    var date: Date,
    var penumpangDewasa: BottomSheetPenumpangFragment.Penumpang,
    var penumpangBayi: BottomSheetPenumpangFragment.Penumpang
): Serializable
