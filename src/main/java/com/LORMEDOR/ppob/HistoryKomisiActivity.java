/*
 * Lists the member's commission history and fetches it again on pull-to-refresh. afterViews hooks
 * the swipe listener, builds the adapter in initList and then starts the first load; that order
 * matters because the load's callback writes into adapter, which must already exist. Each load
 * posts a HistoryKomisiBody for the current member id through Retrofit asynchronously and passes a
 * successful data list to HistoryKomisiAdapter. A 401 in either the HTTP status or the body's
 * errcode opens login, and any other problem becomes a short toast.
 */
package com.LORMEDOR.ppob;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.HistoryKomisiBody;
import com.LORMEDOR.ppob.Connection.Model.Response.HistoryKomisiResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_history_komis)
public class HistoryKomisiActivity extends AppCompatActivity{

    @ViewById RecyclerView recyclerKomisi;
    @ViewById SwipeRefreshLayout swipeKomisiLayout;

    HistoryKomisiAdapter adapter;

    @AfterViews
    void afterViews(){
        swipeKomisiLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the request ends, so nothing on
                // screen shows that the reload is still running.
                swipeKomisiLayout.setRefreshing(false);
                loadHistoryKomisi();
            }
        });
        initList();
        loadHistoryKomisi();
    }

    /**
     * Bound by name to the view with id rl_arrow_back; tapping it acts like the system back
     * button.
     */
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    void initList(){
        adapter = new HistoryKomisiAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerKomisi.setLayoutManager(layoutManager);
        recyclerKomisi.setAdapter(adapter);
    }

    void loadHistoryKomisi(){
        HistoryKomisiBody historyKomisiBody = new HistoryKomisiBody();
        HistoryKomisiBody.ParamBodyKomisi paramBodyKomisi = new HistoryKomisiBody.ParamBodyKomisi();
        // Both date bounds are sent as a single space, so only the member id from Utils varies
        // between calls.
        paramBodyKomisi.setTglawal(" ");
        paramBodyKomisi.setTglakhir(" ");
        paramBodyKomisi.setMemberid(Utils.getMemberId(this));
        historyKomisiBody.setParam(paramBodyKomisi);

        ApiConnection.getHistoryKomisiInterface().historyKomisi(historyKomisiBody).
                enqueue(new retrofit2.Callback<HistoryKomisiResponse>() {
                    @Override
                    public void onResponse(Call<HistoryKomisiResponse> call, Response<HistoryKomisiResponse> response) {
                        HistoryKomisiResponse historyKomisiResponse = response.body();
                        Utils.showLogI("success: "+new Gson().toJson(historyKomisiResponse));
                        // Retrofit gives a null body for a non-2xx reply; HTTP 401 opens login,
                        // and any other status shows the status message.
                        if(historyKomisiResponse==null){
                            if(response.code()==401){
                                LoginActivity.startLoginActivity(HistoryKomisiActivity.this);
                            }else{
                                Toast.makeText(HistoryKomisiActivity.this,""+response.message(),Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        // Beyond the HTTP status, the server reports its own outcome in errcode:
                        // 200 replaces the whole list, 401 opens login, and anything else shows
                        // remarks.
                        if(historyKomisiResponse.getErrcode()==200){
                            adapter.updateDataKomisi(historyKomisiResponse.getData());
                        }else if(historyKomisiResponse.getErrcode()==401){
                            LoginActivity.startLoginActivity(HistoryKomisiActivity.this);
                        }else{
                            Toast.makeText(HistoryKomisiActivity.this,""+historyKomisiResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryKomisiResponse> call, Throwable t) {
                        // Network errors or a reply that cannot be converted land here; the list
                        // keeps whatever it showed before.
                        Toast.makeText(HistoryKomisiActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
