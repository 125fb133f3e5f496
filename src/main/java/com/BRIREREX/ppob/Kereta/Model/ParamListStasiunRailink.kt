/*
 * Carries only the member id, which is Constants.MEMBER_ID unless another value is passed.
 */
package com.BRIREREX.ppob.Kereta.Model

import com.BRIREREX.ppob.Connection.Constants

data class ParamListStasiunRailink(
    val memberid:String = Constants.MEMBER_ID
)
