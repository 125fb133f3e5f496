/*
 * memberid defaults to PrefUtils().getWalletId(), which runs on each construction unless a
 * subclass passes its own value, such as null.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import com.BRIREREX.ppob.PrefUtils

open class ParamsBase(var memberid : String? = PrefUtils().getWalletId())
