/*
 * Shows the member's commission history in a RecyclerView. After the views are bound, the adapter
 * is set up and a request is queued with the stored member id and a single space for each date
 * field. The asynchronous callback passes the returned rows to the adapter, opens the login screen
 * on errcode 401, and shows a toast for other codes or network failures. Pulling the swipe layout
 * clears its spinner and sends the same request again.
 */
package com.BRIREREX.ppob;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.HistoryKomisiBody;
import com.BRIREREX.ppob.Connection.Model.Response.HistoryKomisiResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_history_komis)
public class HistoryKomisiActivity extends AppCompatActivity {
    @ViewById
    RecyclerView recyclerKomisi;
    @ViewById
    SwipeRefreshLayout swipeKomisiLayout;
    HistoryKomisiAdapter adapter;

    @AfterViews
    void afterViews() {

        swipeKomisiLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched off right away rather than when the response arrives, so
                // it does not show the request's progress.
                swipeKomisiLayout.setRefreshing(false);
                loadHistoryKomisi();
            }
        });

        // initList runs first so the adapter field exists before any response handler writes into
        // it.
        initList();
        loadHistoryKomisi();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    void initList() {
        adapter = new HistoryKomisiAdapter(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerKomisi.setLayoutManager(layoutManager);
        recyclerKomisi.setAdapter(adapter);
    }

    /**
     * A fresh request body is built on every call, so a refresh always sends the current member id
     * from Utils.
     */
    void loadHistoryKomisi() {
        HistoryKomisiBody historyKomisiBody = new HistoryKomisiBody();
        HistoryKomisiBody.ParamBodyKomisi paramBodyKomisi = new HistoryKomisiBody.ParamBodyKomisi();
        paramBodyKomisi.setTglawal(" ");
        paramBodyKomisi.setTglakhir(" ");
        paramBodyKomisi.setMemberid(Utils.getMemberId(this));
        historyKomisiBody.setParam(paramBodyKomisi);
        ApiConnection.getHistoryKomisiInterface().historyKomisi(historyKomisiBody).enqueue(new Callback<HistoryKomisiResponse>() {
            @Override
            public void onResponse(Call<HistoryKomisiResponse> call, Response<HistoryKomisiResponse> response) {

                // body() is null for a non-2xx HTTP status, so that case shows the HTTP message
                // and stops before the errcode checks below.
                HistoryKomisiResponse historyKomisiResponse = response.body();
                Utils.showLogI("success: " + new Gson().toJson(historyKomisiResponse));
                if (historyKomisiResponse == null) {
                    Toast.makeText(HistoryKomisiActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // errcode is the status the server puts inside a successful HTTP body: 200
                // replaces the whole list with getData(), 401 sends the user to login, and any
                // other value shows the remarks text.
                if (historyKomisiResponse.getErrcode() == 200) {
                    adapter.updateDataKomisi(historyKomisiResponse.getData());
                } else if (historyKomisiResponse.getErrcode() == 401) {
                    LoginActivity.startLoginActivity(HistoryKomisiActivity.this);
                } else {
                    Toast.makeText(HistoryKomisiActivity.this, "" + historyKomisiResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<HistoryKomisiResponse> call, Throwable t) {
                // Prefixing with an empty string turns a null message into the text "null", so the
                // toast always gets a non-null string.
                Toast.makeText(HistoryKomisiActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
