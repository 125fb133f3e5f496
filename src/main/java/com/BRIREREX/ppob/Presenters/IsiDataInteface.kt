/*
 * Declares a booking call taking route codes, departure date, nomorKereta, subclass, gerbong,
 * kursi, the ordering customer and the paxDewasa and paxAnak passenger lists.
 */
package com.BRIREREX.ppob.Presenters

import com.BRIREREX.ppob.Kereta.Model.PenumpangData

interface IsiDataInteface {
    fun doBooking(dariCode: String, tujuanCode: String, berangkatDate: String, nomorKereta: String, subclass: String,
                  gerbong: String, kursi: String, dataCustomer: PenumpangData,
                  paxDewasa: List<PenumpangData>, paxAnak: List<PenumpangData>)
}
