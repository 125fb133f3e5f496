/*
 * The caller supplies date, asal, tujuan and noka, while memberid always comes from
 * Constants.MEMBER_ID and stays out of equals and copy.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamAVBSeat( var date: String,
                         var asal: String,
                         var tujuan: String,
                         var noka: String){
    val memberid: String = Constants.MEMBER_ID
}
