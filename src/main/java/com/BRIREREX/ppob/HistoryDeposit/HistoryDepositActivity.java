/*
 * Shows the agent's balance history. afterViews attaches the list and its adapter first, and
 * loadHistorySaldo then runs on open and on each pull. It turns the spinner on, sends the request
 * asynchronously through Retrofit and, in the callback, stops the spinner before acting on the
 * reply. Errcode 200 hands the rows to the adapter and toggles the empty label, 401 opens login,
 * and any other code, a null body or a failure shows a toast.
 */
package com.BRIREREX.ppob.HistoryDeposit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistorySaldoBody;
import com.BRIREREX.ppob.Connection.Model.Response.HistorySaldoResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the balance mutations (get-mutasi) of the agent; pull to refresh reloads them.
 */
@EActivity(R.layout.activity_history_deposit)
public class HistoryDepositActivity extends AppCompatActivity {
    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    RecyclerView rv_history_saldo;
    @ViewById
    SwipeRefreshLayout swipe_history_saldo;
    @ViewById
    TextView emptyListLabel;
    /**
     * Created once in afterViews; each successful reload hands it the new rows instead of making a
     * new adapter.
     */
    HistoryDepositAdapter adapter;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);

        adapter = new HistoryDepositAdapter(this);
        rv_history_saldo.setLayoutManager(new LinearLayoutManager(this));
        rv_history_saldo.setAdapter(adapter);
        swipe_history_saldo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistorySaldo();
            }
        });
        // First load on open; it runs after the adapter is attached, because the callback calls
        // updateDataSaldo on it.
        loadHistorySaldo();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    void loadHistorySaldo() {
        // Set by hand because the first load is not a pull gesture, so the layout would not show
        // its spinner on its own.
        swipe_history_saldo.setRefreshing(true);
        ApiConnection.getHistorySaldoInterface().historySaldo(new HistorySaldoBody()).enqueue(new Callback<HistorySaldoResponse>() {
            @Override
            public void onResponse(Call<HistorySaldoResponse> call, Response<HistorySaldoResponse> response) {
                // Turned off first, so every branch below, including the null-body one, ends the
                // spinner.
                swipe_history_saldo.setRefreshing(false);
                HistorySaldoResponse historySaldoResponse = response.body();
                // Retrofit gives a null body for a non-2xx HTTP status; response.message() is the
                // HTTP reason text, and the empty-string prefix turns a null message into the text
                // null.
                if (historySaldoResponse == null) {
                    Toast.makeText(HistoryDepositActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.showLogI("response mutasi : " + new Gson().toJson(historySaldoResponse));
                // errcode is read as an int here, so 200 and 401 are numeric comparisons.
                if (historySaldoResponse.getErrcode() == 200) {
                    adapter.updateDataSaldo(historySaldoResponse.getData());
                    // Checked after the update, so the label shows only when the new list is
                    // empty; for example, zero rows give VISIBLE and three rows give GONE.
                    emptyListLabel.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } else if (historySaldoResponse.getErrcode() == 401) {
                    // Treats 401 as an expired session and opens login.
                    LoginActivity.startLoginActivity(HistoryDepositActivity.this);
                } else {
                    Toast.makeText(HistoryDepositActivity.this, "" + historySaldoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HistorySaldoResponse> call, Throwable t) {
                // Network and parsing failures arrive here; the spinner is stopped and the
                // exception message is shown.
                swipe_history_saldo.setRefreshing(false);
                Toast.makeText(HistoryDepositActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
