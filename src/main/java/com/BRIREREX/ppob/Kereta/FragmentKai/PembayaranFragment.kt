/*
 * Shows a train booking's total fare and the user's current balance, and lets the user pick a
 * payment method. Each resume fetches the balance through MainActivity.loadCheckBalance and stores
 * it in saldo. The balance-payment handler compares saldo against the booking's publish_fare
 * before it opens BayarDenganSaldoActivity. The bank-transfer choice and the detail button are
 * passed to the two listeners given to the constructor. The presenter reports progress and results
 * back through the PembayaranView callbacks, which show the progress dialog and toasts.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.BookResponse
import com.BRIREREX.ppob.Connection.Model.Response.IssuedPayResponse
import com.BRIREREX.ppob.FontUtils
import com.BRIREREX.ppob.Interface.SaldoUpdateInterface
import com.BRIREREX.ppob.Kereta.BayarDenganSaldoActivity
import com.BRIREREX.ppob.Kereta.BuyProcessKAIActivity
import com.BRIREREX.ppob.Kereta.PembayaranView
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.MainActivity
import com.BRIREREX.ppob.Presenters.PembayaranPresenterImpl
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.UtilsKotlin

/**
 * A simple [Fragment] subclass.
 */
class PembayaranFragment (var bookResponse: BookResponse, val listener : OnListPayChoice, val detailListener: OnDetailButtonClicked) : Fragment(), PembayaranView {

    /**
     * Created in onCreate and toggled by loadStart and loadStop; the safe calls skip these if it
     * does not exist yet.
     */
    var progressDialog: ProgressDialog? = null
    var totalPembayaran: TextView? = null
    var buttonDetailPembayaran: TextView? = null

    var presenter: PembayaranPresenterImpl? = null

    /**
     * Holds the last balance from checkSaldo and stays 0 until a response arrives, so until then
     * the balance option falls through to the insufficient-balance warning.
     */
    var saldo: Int = 0
    var saldoView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter gets this fragment as its view, so its progress and result callbacks come
        // back to the methods below.
        presenter = PembayaranPresenterImpl(this)
        progressDialog = ProgressDialog(context)
        progressDialog?.setMessage("Loading...")
    }

    override fun onResume() {
        super.onResume()

        // The balance is fetched again on every resume, so it is current after returning from
        // BayarDenganSaldoActivity.
        checkSaldo()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater?.inflate(R.layout.fragment_pembayaran, container, false)
        totalPembayaran = view?.findViewById<TextView>(R.id.totalPembayaran) as TextView
        buttonDetailPembayaran = view?.findViewById<TextView>(R.id.buttonDetailPembayaran) as TextView
        saldoView = view?.findViewById<TextView>(R.id.saldo_label) as TextView
        totalPembayaran?.typeface = FontUtils().getMediumTypeface(context)
        // The fare is turned into a string before it goes to the rupiah formatter.
        totalPembayaran?.text = Utils.getRupiahDisplay(bookResponse.data.skema_harga.publish_fare.toString())

        buttonDetailPembayaran?.typeface = FontUtils().getMediumTypeface(context)
        buttonDetailPembayaran?.setOnClickListener { showDetailPembayaran() }

        (view?.findViewById<TextView>(R.id.pilihMetodeBayarText) as TextView).typeface = FontUtils().getMediumTypeface(context)

        view?.findViewById<View>(R.id.bayarDenganSaldoLayout)!!.setOnClickListener {
            // The comparison is strict, so a balance equal to the fare is refused: with saldo
            // 150000 and a fare of 150000, the warning is shown.
            if(saldo > bookResponse.data.skema_harga.publish_fare){
                val intent = Intent(context, BayarDenganSaldoActivity::class.java)
                intent.putExtra(BayarDenganSaldoActivity.PRICE_DETAIL_DATA, bookResponse.data.skema_harga)
                intent.putExtra(BayarDenganSaldoActivity.BOOKING_ID, bookResponse.data.booking_id)
                intent.putExtra(BayarDenganSaldoActivity.DISCOUNT_DATA, bookResponse.data.diskon)
                // This is started from the host activity, so the result arrives in the activity's
                // onActivityResult under BAYAR_SALDO_RESULT and not in this fragment.
                activity.startActivityForResult(intent, BuyProcessKAIActivity.BAYAR_SALDO_RESULT)
            }else{
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("Warning")
                alertDialog.setMessage("Saldo anda tidak cukup untuk melakukan pembelian. Apakah Anda ingin melakukan isi deposit?")
                // The positive button, "Nanti", only closes the dialog.
                alertDialog.setPositiveButton("Nanti"){ dialogInterface, i ->
                        dialogInterface.dismiss()
                }
                alertDialog.setNegativeButton("Ya"){ dialogInterface, i ->
                }
                alertDialog.create().show()

            }
        }
        view?.findViewById<View>(R.id.transferBankLayout)!!.setOnClickListener {
            // The host receives TAG_TRANSFER and decides which screen to show next.
            listener.onChoiceListPay(TAG_TRANSFER)
        }

        return view
    }


    companion object {
        /**
         * This is the tag sent through OnListPayChoice when the bank-transfer option is tapped.
         */
        val TAG_TRANSFER = "transfer"
        val DOKU_PAY = "dokupay"
    }

    fun showDetailPembayaran(){
        detailListener.showDetailPembayaran()
    }

    interface OnListPayChoice{
        fun onChoiceListPay(tag : String)
    }

    interface OnDetailButtonClicked{
        fun showDetailPembayaran()
    }

    /**
     * The balance arrives asynchronously. saldo.toInt() throws NumberFormatException if the text
     * is not a plain integer. An error response is only shown as a toast and leaves saldo
     * unchanged.
     */
    fun checkSaldo(){
        MainActivity.loadCheckBalance(context, object : SaldoUpdateInterface{
            override fun onSaldoUpdated(saldo: String) {
                Logger().showLog("saldo pembayaran : $saldo", Logger.LogType.INFO)
                // The qualified this writes to the fragment's field, because the callback
                // parameter with the same name hides it.
                this@PembayaranFragment.saldo = saldo.toInt()
                saldoView?.text = "Sisa Saldo ${UtilsKotlin.getPrice(saldo.toInt())}"
            }

            override fun errorResponse(errorResponse: String) {
                showToast(errorResponse)
            }
        })
    }

    /**
     * Only the remarks text from the payment response is shown to the user.
     */
    override fun paymentSuccess(payResponse: IssuedPayResponse) {
        showToast(payResponse.remarks)
    }

    override fun loadStart() {
        progressDialog?.show()
    }

    override fun loadStop() {
        progressDialog?.dismiss()
    }

    override fun getContextView(): Context {
        return context
    }

    override fun showToast(msg: String) {
        Logger.showToast(context, msg)
    }


}
