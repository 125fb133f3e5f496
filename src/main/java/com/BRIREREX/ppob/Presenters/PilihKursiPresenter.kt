/*
 * Declares loading a train's seat map by date, stations and train.
 */
package com.BRIREREX.ppob.Presenters

interface PilihKursiPresenter {
    fun loadSeatMap(dateberangkat: String, kodeStasiunFrom: String, kodeStasiunTo: String, noKereta: String)
}
