/*
 * Lets the user enter a top-up amount, pick a bank transfer method and request a transfer ticket
 * through TransferBankPresenter, which reports back through the TransferBankView callbacks.
 * onCreateView builds the presenter, wires the list and buttons, then requests the methods, which
 * successGetListBank puts into the adapter. Process validates the amount and the selection before
 * getTixDetailLoad. On success, DetailTransferBankActivity receives the chosen method and the
 * ticket detail. On failure, a dialog offers to leave the screen or abort the pending top-up.
 */
package com.BRIREREX.ppob.Deposit.transferbank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView

import com.BRIREREX.ppob.Connection.Model.Response.TixDetailData
import com.BRIREREX.ppob.Connection.Model.Response.TransferMethodData
import com.BRIREREX.ppob.R
import com.BRIREREX.ppob.Utils
import com.BRIREREX.ppob.detailtransferbank.DetailTransferBankActivity

open class PrepareTransferBankFragment : Fragment(), TransferBankView {
    /**
     * The host is cast, so this fragment must be attached to an AppCompatActivity when this is
     * called.
     */
    override val activityContext: AppCompatActivity
        get() = activity as AppCompatActivity

    private var instance: PrepareTransferBankFragment? = null
    private var recyclerView: RecyclerView? = null
    var presenter: TransferBankPresenter? = null
    private var nominalInput: TextInputEditText? = null
    private var progressBar: ProgressBar? = null

    private var adapterList: BankListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_prepare_transfer, container, false)

        presenter = TransferBankPresenter(this)

        recyclerView = view?.findViewById(R.id.bank_chooser_list)
        nominalInput = view?.findViewById(R.id.nominal_input)
        progressBar = view?.findViewById(R.id.progress_bar_prepare)

        view?.findViewById<TextView>(R.id.detail_step_transfer_text)?.setOnClickListener {
            startActivity(Intent(activity, StepTransferActivity::class.java))
        }

        view?.findViewById<Button>(R.id.btn_process)?.setOnClickListener {

            // A request is sent only when the amount field is non-empty and a bank row is chosen.
            // Otherwise, a toast asks the user to choose a bank.
            if (validateInput(nominalInput!!)) {
                val trfMethod = adapterList?.getSelectedTransferMethod()
                if (trfMethod != null) {
                    // The amount goes out as the field's raw text, for example "50000", with no
                    // parsing. payment_method must be non-null, or !! throws.
                    presenter?.getTixDetailLoad(trfMethod.payment_method!!, nominalInput?.text.toString())
                } else {
                    Utils.showToast(activity, "Anda belum memilih bank transfer")
                }
            }
        }
        // setupList must run before getListTrasferMethod, so that adapterList exists when
        // successGetListBank delivers data. If it were still null, the ?. call would drop the
        // list.
        setupList()
        Utils.showLogI("nominal = ${nominalInput?.text}")
        presenter?.getListTrasferMethod()
        return view
    }

    fun validateInput(view: TextInputEditText): Boolean {
        var valid = true
        // Only an empty field fails, so text made only of spaces passes.
        if (view.text.toString() == "") {
            valid = false
            view.error = "Silahkan isi nominal"
        }

        return valid
    }

    override fun onResume() {
        super.onResume()
        // On every resume, focus is cleared and the soft keyboard is hidden, for example when
        // returning from StepTransferActivity.
        nominalInput?.clearFocus()
        val viewFocus = activity.currentFocus
        if (viewFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewFocus.windowToken, 0)
        }

    }

    fun getInstance(): Fragment {
        return if (instance == null) PrepareTransferBankFragment() else instance!!
    }

    override fun successGetListBank(listBank: List<TransferMethodData>?) {
        adapterList?.swapData(listBank)
    }

    override fun successGetTixDetail(detail: TixDetailData) {
        val intent = Intent(activity, DetailTransferBankActivity::class.java)
        intent.putExtra(DetailTransferBankActivity.TRANSFER_METHOD_DATA, adapterList?.getSelectedTransferMethod())
        intent.putExtra(DetailTransferBankActivity.TIX_DETAIL_DATA, detail)
        (activity as TransferBank).startActivityForResult(intent, TransferBank.REQUEST_DETAIL_TOPUP)
    }

    private fun setupList() {
        // A fresh empty adapter is made each time the view is built, and it stays empty until
        // successGetListBank swaps data in.
        adapterList = BankListAdapter(activity)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recyclerView?.adapter = adapterList
    }

    override fun startLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progressBar?.visibility = View.GONE
    }

    fun showDialogFailedCreateTicket(detail: TixDetailData) {
        // Declared before the listeners so their lambdas can dismiss it. It is assigned only after
        // both listeners are set.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_pending_process_topup, null)
        view?.findViewById<TableLayout>(R.id.detail_pending_layout)?.findViewById<TextView>(R.id.totalTopupText)?.text = Utils.getThousandSeparator(detail.pendingAmount.toString())
        view?.findViewById<TextView>(R.id.message_tix_text)?.text = detail.message
        view?.findViewById<Button>(R.id.accept_pending_button)?.setOnClickListener {
            dialog?.dismiss()
            // Accepting closes the host activity with RESULT_OK rather than retrying.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()

        }

        view?.findViewById<Button>(R.id.cancel_pending_button)?.setOnClickListener {
            // The pending invoice and deposit ids from the failed detail go to the presenter, and
            // the user stays on this screen.
            presenter?.abortTopup(detail.pendingInvoiceId, detail.pendingDepositId)
            dialog?.dismiss()
        }

        // Because it is not cancelable, the dialog closes only through one of its two buttons.
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        dialog?.show()
    }

    override fun failedGetTixDetail(detail: TixDetailData) {
        showDialogFailedCreateTicket(detail)
    }
}
