/*
 * The contract a station-list screen meets, so a caller can toggle progress and push stations.
 */
package com.BRIREREX.ppob.Kereta

import android.content.Context
import com.BRIREREX.ppob.Connection.Model.ResponseStasiun

interface ListStasiunView {
    val activity: Context?

    fun updateList(data: List<ResponseStasiun.Stasiun>)

    fun showProgress()

    fun stopProgress()
}
