/*
 * Pairs dewasa and infant Pax lists; serializing it also serializes each contained Pax.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

data class PaxData(
        var dewasa : List<Pax>,
        var infant : List<Pax>
) : Serializable
