/*
 * Contract for a passenger-info view that reports whether its input is valid.
 */
package com.BRIREREX.ppob.Kereta.DetailTiketFragment

interface IsiInfoPenumpangView {
    fun isValid(): Boolean
}
