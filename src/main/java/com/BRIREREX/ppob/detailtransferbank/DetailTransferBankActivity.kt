/*
 * Shows the payment details of a bank-transfer top-up, read from two parcelable intent extras.
 * From here the user can go on to the top-up history or open a cancel prompt. onCreate wires the
 * toolbar and buttons, creates the presenter and reads the extras. It then fills the views through
 * updateData, which needs tixDetailData to be present.
 */
package com.BRIREREX.ppob.detailtransferbank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import com.BRIREREX.ppob.Connection.Model.Response.TixDetailData
import com.BRIREREX.ppob.Connection.Model.Response.TransferMethodData
import com.BRIREREX.ppob.Logger
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.historytopup.HistoryTopup
import com.bumptech.glide.Glide
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_detail_transfer_bank.*

class DetailTransferBankActivity : AppCompatActivity(), DetailTransferBankView {

    companion object {
        /**
         * Intent extra keys the starting screen must use when passing the transfer method and
         * ticket detail.
         */
        val TRANSFER_METHOD_DATA = "transfer-bank-data"
        val TIX_DETAIL_DATA = "tix-detail-data"
    }

    var transferMethodData: TransferMethodData? = null
    var tixDetailData: TixDetailData? = null
    var presenter: DetailTransferBankPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_transfer_bank)
        toolbar_tambah_saldo.inflateMenu(R.menu.menu_back_home)
        toolbar_tambah_saldo.setOnMenuItemClickListener {
            when (it.itemId) {

                R.id.menu_back_home -> {
                    // Result code 10 is set before finishing, so the calling screen can tell the
                    // home action apart from RESULT_OK.
                    setResult(10)
                    finish()
                }
            }
            // Returning true marks the menu click as handled.
            true
        }

        iv_arrow_back.setOnClickListener {
            finish()
        }

        presenter = DetailTransferBankPresenter(this)
        transferMethodData = intent.getParcelableExtra(TRANSFER_METHOD_DATA)
        tixDetailData = intent.getParcelableExtra(TIX_DETAIL_DATA)
        // Both extras are logged as JSON, and a missing extra is logged as null.
        Logger().showLog(Gson().toJson(transferMethodData), Logger.LogType.INFO)
        Logger().showLog(Gson().toJson(tixDetailData), Logger.LogType.INFO)


        btn_lanjut_transfer.setOnClickListener {
            // The OK result is set before finish so the caller receives it, and the history screen
            // is started from this context afterwards.
            setResult(Activity.RESULT_OK)
            finish()
            startActivity(Intent(this, HistoryTopup::class.java))

        }
        btn_batalkan_transfer.setOnClickListener {
            showDialogAbortTopup()
        }

        updateData()
    }

    private fun updateData() {
        time_limit_transfer_text.text =
                getDateFormat(tixDetailData?.expiredDate!!, "yyyy-MM-dd HH:mm:ss")
        nominal_transfer_text.text = Utils.getThousandSeparator(tixDetailData?.amount)
        akun_user_text.text = tixDetailData?.email
        company_user_text.text = tixDetailData?.company
        bank_label_transfer.text = tixDetailData?.bankName
        atas_nama_akun.text = tixDetailData?.accountName
        norek_akun_text.text = tixDetailData?.accountNo
        val manager = Glide.with(this)
        manager.load(transferMethodData?.images).into(icon_bank_detail)
    }

    fun getDateFormat(raw: String, format: String): String? {
        // Parses raw with the given pattern and reformats it as day/month/year, then the literal
        // word pukul, then hour.minute; a null parse result gives null.
        var date = Utils.getDateFromString(raw, format)
        return date?.let { Utils.getDateFormatString(date, "dd/MM/yyyy 'pukul' HH.mm") }
    }

    fun showDialogAbortTopup() {
        val alert = AlertDialog.Builder(this)
        with(alert) {
            setTitle("Batalkan Topup")
            setMessage("Apakan Anda yakin akan melakukan pembatalan request topup saldo?")
            setPositiveButton("Ya") { dialog, p1 ->
                presenter?.abortTopup(tixDetailData?.newInvoiceId!!, tixDetailData?.newDepositId!!)
                dialog.dismiss()
            }
            setNegativeButton("Tidak") { dialog, p1 ->
                dialog.dismiss()
            }
        }
        alert.create().show()
    }

    override fun loadStart() {

    }

    override fun loadStop() {

    }

    override fun onSuccessAbortTopup() {
        finish()
    }

    // Gives the presenter this activity as its Android context for the package name and for
    // toasts.
    override fun getContext(): AppCompatActivity {
        return this
    }

}
