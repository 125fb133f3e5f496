/*
 * Runs the top-up entry screen through AndroidAnnotations. afterViews sets a translucent toolbar
 * and fills the list with one pay method, and the adapter calls onClickPayList with the tapped
 * row. A bank transfer opens TransferBank for a result under request 29. The generated code then
 * routes that result to onTransferBankResult, which closes this screen on success or on the
 * return-home code.
 */
package com.BRIREREX.ppob.Deposit;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.BRIREREX.ppob.Connection.Model.PayListTopupData;
import com.BRIREREX.ppob.Deposit.transferbank.TransferBank;
import com.BRIREREX.ppob.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Top-up entry: lists the ways to pay (bank transfer) and opens the chosen one.
 */
@EActivity(R.layout.activity_deposit)
public class DepositActivity extends AppCompatActivity implements PayListTopupAdapter.OnClickPayListListener {
    /**
     * Request code that ties TransferBank's result to onTransferBankResult through the annotation
     * below.
     */
    static final int TRANSFER_BANK_RESULT = 29;
    /**
     * Method type stored in the pay row and compared in onClickPayList; the two must match for a
     * tap to do anything.
     */
    static final String PAY_TRANSFER = "transfer";

    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    RecyclerView rv_paylist;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar_pulsa.getBackground().setAlpha(80);

        ArrayList<PayListTopupData> payList = new ArrayList<>();
        payList.add(new PayListTopupData(R.drawable.bg_circle_blue, "Transfer Bank", PAY_TRANSFER));
        rv_paylist.setLayoutManager(new LinearLayoutManager(this));
        rv_paylist.setAdapter(new PayListTopupAdapter(this, payList, this));
    }

    @Override
    public void onClickPayList(PayListTopupData data) {
        // Putting the constant first means a row with a null type is ignored rather than throwing.
        if (PAY_TRANSFER.equals(data.getTypePayMethod())) {
            startActivityForResult(new Intent(this, TransferBank.class), TRANSFER_BANK_RESULT);
        }
    }

    /**
     * RESULT_OK (top-up requested) or 10 (back home) from the transfer screens closes this one too.
     */
    @OnActivityResult(TRANSFER_BANK_RESULT)
    void onTransferBankResult(int resultCode) {
        // The same code is passed up, so the caller learns whether a top-up was made or home was
        // asked for; any other code, such as a cancel, keeps this screen open.
        if (resultCode == RESULT_OK || resultCode == 10) {
            setResult(resultCode);
            finish();
        }
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
