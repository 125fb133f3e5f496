/*
 * Only context and jenis reach BaseReqBody, while dari, tujuan and berangkat are kept only as
 * properties of this class. The context must be an AppCompatActivity rather than any Context.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

import android.support.v7.app.AppCompatActivity

class SearchKeretaBody(context: AppCompatActivity,
                       var jenis: String,
                       var dari: String,
                       var tujuan: String,
                       var berangkat: String) : BaseReqBody(context, jenis)
