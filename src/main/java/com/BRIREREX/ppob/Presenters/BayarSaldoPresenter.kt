/*
 * Declares paying for a booking, identified by its integer id, with saldo.
 */
package com.BRIREREX.ppob.Presenters

interface BayarSaldoPresenter {
    fun payWithSaldo(bookingId: Int)
}
