/*
 * Plain response model of four values; anak is a String, the others Int.
 */
package com.BRIREREX.ppob.Connection.Model.Response

data class TotalHarga (
      var dewasa: Int,
      var anak: String,
      var diskon: Int,
      var biaya_admin: Int
)
