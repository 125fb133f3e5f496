/*
 * Holds four integer price amounts for a booking, and implements Serializable so instances can go
 * through Java object serialization.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import java.io.Serializable

data class SkemaBookingData (var harga_normal : Int,
                            var admin : Int,
                            var publish_fare : Int,
                            var harga_end_user : Int) : Serializable
