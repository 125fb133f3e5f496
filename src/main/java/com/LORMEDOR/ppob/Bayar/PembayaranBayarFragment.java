/*
 * Shows a list of payment categories for the group "POST" and opens a product screen for the one
 * tapped. loadOperator2 posts a category request and, on success, builds a new BayarAdapter around
 * the returned list. It runs once from onAttach and again on every swipe-to-refresh. Clicks come
 * back through onClickKelompokBayar, which passes the chosen category and its image to
 * ProductActivity_.
 */
package com.LORMEDOR.ppob.Bayar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.LORMEDOR.ppob.Connection.Model.Response.KategoriListResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.Pulsa.ProductActivity_;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.LORMEDOR.ppob.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PembayaranBayarFragment extends BaseFragment implements BayarAdapter.OnClickKelompokBayar {
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only wires up the refresh gesture; onAttach has already started the first load, so pulling
     * down repeats the same request.
     */
    public void viewBound(@Nullable View view) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOperator2();
            }
        });
    }

    public int getLayoutFragment() {
        return R.layout.activity_pembayaran_bayar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Starts the request before the views are bound, which is why the response callback checks
        // rv1 and swipeRefreshLayout for null.
        loadOperator2();
    }

    /**
     * Called on every successful load, so each refresh replaces the adapter and layout manager
     * instead of updating the old list.
     */
    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> list){
        rv1.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rv1.setLayoutManager(mLayoutManager);
        mAdapter = new BayarAdapter(list, this);
        rv1.setAdapter(mAdapter);
    }

    void loadOperator2(){
        KategoriListBody body = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategoriList = new KategoriListBody.ParamKategoriList();
        paramKategoriList.setKelompok("POST");
        body.setParam(paramKategoriList);
        ApiConnection.getListOfKategoryProduct().getKategoriList(body).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                // Drops the response when the fragment has no activity or its bound views have
                // been cleared, since the steps below need both.
                if (getActivity() == null || rv1 == null || swipeRefreshLayout == null) return;
                KategoriListResponse listResponse = response.body();
                Utils.showLogI("response kategori : "+ new Gson().toJson(listResponse));
                if (listResponse == null) {
                    Toast.makeText(getActivity(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // errcode is compared as a string: "200" shows the list, "401" sends the user to
                // login, and anything else, such as "500", shows the server's remarks in a toast.
                if(listResponse.getErrcode().equals("200")){
                    setupRecycleView(listResponse.getData());
                } else if(listResponse.getErrcode().equals("401")){
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    Toast.makeText(getActivity(), ""+listResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every branch after a body arrives, so the refresh spinner stops
                // whether or not the list loaded.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                if (getActivity() == null || swipeRefreshLayout == null) return;
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClickKelompokBayar(KategoriListResponse.DataKategoryList list, int resImage) {
        // Passes the category name as both kategori and produk, with no background drawable and
        // request code 11.
        ProductActivity_.intent(getActivity())
                .resImage(resImage)
                .backgroundDrawable(0)
                .kategori(list.getKategori())
                .kelompok("POST")
                .produk(list.getKategori())
                .operatorId(list.getId())
                .startForResult(11);
    }
}
