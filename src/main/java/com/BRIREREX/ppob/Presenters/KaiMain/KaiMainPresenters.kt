/*
 * Declares what a train search screen's presenter offers: searching schedules and checking the
 * remaining seats of one train.
 */
package com.BRIREREX.ppob.Presenters.KaiMain

import com.BRIREREX.ppob.Kereta.TiketKeretaAdapter

import java.util.ArrayList

interface KaiMainPresenters {
    public fun searchKereta(dari: String, ke: String, tanggal: String, jumPax: Int)

    fun checkKursi(
        dateberangkat: String,
        kodeStasiunFrom: String,
        kodeStasiunTo: String,
        noKereta: String,
        displayTiketKereta: ArrayList<TiketKeretaAdapter.DisplayTiketList>
    )
}
