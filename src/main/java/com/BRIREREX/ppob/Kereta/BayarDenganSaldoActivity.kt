/*
 * Shows a booking's price breakdown and lets the user pay from their balance, with the result
 * reported back through the BayarSaldoView callbacks. onCreate reads the extras keyed by the
 * companion constants. It fills in the normal price, admin fee, channel discount and total, and
 * wires the pay button to presenter.payWithSaldo with the booking id. loadStart and loadStop show
 * and hide a single progress dialog. A failure only shows a toast. A success shows the returned
 * message, sets RESULT_OK and finishes the screen, so the launching screen can refresh.
 */
package com.BRIREREX.ppob.Kereta

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse
import com.BRIREREX.ppob.Connection.Model.Response.SkemaBookingData
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.Presenters.BayarSaldoPresenterImpl
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.UtilsKotlin

class BayarDenganSaldoActivity : AppCompatActivity(), BayarSaldoView{


    var priceDetail : SkemaBookingData? = null
    var bookingId : Int? = null
    var presenter : BayarSaldoPresenterImpl? = null
    var tvHargaNormal : TextView? = null
    var tvAdmin : TextView? = null
    var tvHargaTotal : TextView? = null
    var tvDiscountChannel : TextView? = null
    var discount : Int? = null
    var progressDialog : ProgressDialog? = null


    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bayar_dengan_saldo)
        // The cast is non-null, so callers must always put a SkemaBookingData under
        // PRICE_DETAIL_DATA.
        priceDetail = intent.getSerializableExtra(PRICE_DETAIL_DATA) as SkemaBookingData
        // A missing booking id or discount extra reads as 0.
        bookingId = intent.getIntExtra(BOOKING_ID,0)
        discount = intent.getIntExtra(DISCOUNT_DATA,0)
        presenter = BayarSaldoPresenterImpl(this)
        tvHargaNormal = findViewById<View>(R.id.harga_normal_tiket) as TextView
        tvDiscountChannel = findViewById<View>(R.id.discount_channel) as TextView
        tvAdmin = findViewById<View>(R.id.tv_biaya_admin) as TextView
        tvHargaTotal = findViewById<View>(R.id.total_bayar) as TextView
        val titelRincian : TextView = findViewById<View>(R.id.title_rincian_harga) as TextView
        titelRincian.typeface = FontUtils().getMediumTypeface(this)
        val totalText : TextView = findViewById<View>(R.id.total_bayar_text) as TextView
        totalText.typeface = FontUtils().getMediumTypeface(this)

        tvHargaTotal?.typeface = FontUtils().getMediumTypeface(this)

        tvHargaNormal?.text = UtilsKotlin.getPrice(priceDetail?.harga_normal)
        tvAdmin?.text = UtilsKotlin.getPrice(priceDetail?.admin)
        tvDiscountChannel?.text = UtilsKotlin.getPrice(discount)

        // The total is taken from publish_fare as it is and not worked out from the fields above.
        // A discount of 5000, for example, leaves the shown total unchanged.
        tvHargaTotal?.text = UtilsKotlin.getPrice(priceDetail?.publish_fare)

        // One dialog is built here and reused, so loadStop dismisses the same instance that
        // loadStart showed.
        this@BayarDenganSaldoActivity.progressDialog = ProgressDialog(this)
        this@BayarDenganSaldoActivity.progressDialog?.setMessage("Loading ...")

        supportActionBar?.title = "Bayar dengan Saldo"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigate_before_white_36dp)

        this.findViewById<View>(R.id.bayarDenganSaldo).setOnClickListener(
                object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        // bookingId is always set by getIntExtra in onCreate, so the assertion
                        // holds. Each tap calls payWithSaldo again.
                        presenter?.payWithSaldo(bookingId!!)
                    }
                }
        )


    }

    /**
     * The toolbar's home arrow acts like Back, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    override fun paymentFailed(msg: String) {
        showToast(msg)
    }

    override fun getActivityContext(): Context{
        return this
    }

    override fun paymentSuccess(respopnse: IssuedPayResponse) {
        showToast(respopnse.data.msg)
        // The result is set before finish so the caller's activity-result callback sees RESULT_OK.
        setResult(Activity.RESULT_OK)
        this.finish()
    }

    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()
    }

    override fun showToast(msg: String) {
        Logger.showToast(this,msg)
    }


    /**
     * Callers must use these keys when they put the intent extras this screen reads.
     */
    companion object {
        val PRICE_DETAIL_DATA  = "price_detail"
        val BOOKING_ID = "booking_id"
        val DISCOUNT_DATA = "discount_data"
    }




}
