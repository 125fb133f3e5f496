/*
 * Contract for a station-list presenter that binds a view, loads stations and releases them.
 */
package com.BRIREREX.ppob.Presenters.ListStasiun

import com.BRIREREX.ppob.Kereta.ListStasiunView

interface ListStasiunPresenter {
    fun loadAllData()
    fun initView(view: ListStasiunView)
    fun onDestroy()
}
