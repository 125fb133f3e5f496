/*
 * Passes a nullable Context and jenis to BaseReqBody, and also keeps jenis as a mutable property.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import android.content.Context

class ListStasiunBody(context: Context?, var jenis : String) : BaseReqBody(context, jenis)
