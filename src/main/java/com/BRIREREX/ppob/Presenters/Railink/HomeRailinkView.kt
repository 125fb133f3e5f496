/*
 * Callbacks a Railink screen gets when a station-list request starts and ends.
 */
package com.BRIREREX.ppob.Presenters.Railink

interface HomeRailinkView {
    fun loadStart()
    fun loadStop()
}
