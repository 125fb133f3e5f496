/*
 * Declares paying for a booking, identified by its integer id, with saldo.
 */
package com.BRIREREX.ppob.Presenters

interface PembayaranPresenter {
    fun payWithSaldo(bookingId: Int)
}
