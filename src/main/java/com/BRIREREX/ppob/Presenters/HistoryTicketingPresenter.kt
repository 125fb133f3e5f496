/*
 * Declares the two history loads a history screen can trigger.
 */
package com.BRIREREX.ppob.Presenters

interface HistoryTicketingPresenter {
    fun loadDataHistoryTicketing()

    fun loadDataHistory()
}
