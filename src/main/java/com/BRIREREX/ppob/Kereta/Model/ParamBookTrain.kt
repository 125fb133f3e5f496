/*
 * Bundles a train booking request (date, route, train, seat, customer and adult and child
 * passenger lists) with a fixed business type and member id.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants
import com.BRIREREX.ppob.Connection.KAIDataHelper

data class ParamBookTrain(
    var date: String,
    var asal: String,
    var tujuan: String,
    var noka: String,
    var subclass: String,
    var customer: PenumpangData,
    var pax_dewasa: List<PenumpangData>,
    var pax_anak: List<PenumpangData>,
    var kursi: String,
    var gerbong: String
) {
    /**
     * These body properties are set from constants and are not part of equals, hashCode, copy or
     * toString.
     */
    val business_type: String = KAIDataHelper.BUSINESS_TYPE_B2B
    val memberid: String = Constants.MEMBER_ID
}
