/*
 * Base screen that sets the subclass layout, prepares a progress dialog and binds views with
 * ButterKnife, then calls viewBound.
 */
package com.BRIREREX.ppob.base

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import butterknife.ButterKnife

abstract class BaseActivity : AppCompatActivity() {
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind looks up its views, and viewBound runs
        // last so subclasses can use them.
        setContentView(getLayoutRes())
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        ButterKnife.bind(this)
        viewBound()
    }

    abstract fun getLayoutRes(): Int

    abstract fun viewBound()

    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }
}
