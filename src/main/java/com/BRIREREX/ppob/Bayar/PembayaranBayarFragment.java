/*
 * Fragment listing the categories fetched with kelompok "POST". loadProductKategori runs on attach
 * and on pull-to-refresh, and its callback builds a fresh BayarAdapter over the returned list in
 * rv1. A category click comes back through onClickKelompokBayar and opens ProductActivity_ for
 * that category with request code BAYAR_RESULT.
 */
package com.BRIREREX.ppob.Bayar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.BRIREREX.ppob.Connection.Model.Response.KategoriListResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Pulsa.ProductActivity_;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.BRIREREX.ppob.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PembayaranBayarFragment extends BaseFragment implements BayarAdapter.OnClickKelompokBayar {
    @BindView(R.id.rv1)
    RecyclerView rv1;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by setupRecycleView on every successful load.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void viewBound(@Nullable View view) {
        // Pull-to-refresh reloads the categories. Both callbacks of loadProductKategori stop the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProductKategori();
            }
        });
    }

    @Override
    public int getLayoutFragment() {
        return R.layout.activity_pembayaran_bayar;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The request starts at attach time, when the views may not be bound yet, so the response
        // callback checks rv1 and swipeRefreshLayout for null before using them.
        loadProductKategori();
    }


    void  setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists){
        // Each call creates a new layout manager and adapter, so the new list fully replaces what
        // was shown; the fragment itself is the click listener.
        rv1.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rv1.setLayoutManager(mLayoutManager);
        mAdapter = new BayarAdapter(dataKategoryLists,this);
        rv1.setAdapter(mAdapter);

    }

    void loadProductKategori(){
        KategoriListBody kategoriListBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategoriList = new KategoriListBody.ParamKategoriList();
        // The same "POST" value is passed on to ProductActivity_ when a category is clicked.
        paramKategoriList.setKelompok("POST");
        kategoriListBody.setParam(paramKategoriList);

        ApiConnection.getListOfKategoryProduct().getKategoriList(kategoriListBody).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                KategoriListResponse kategoriListResponse = response.body();
                // If the fragment has lost its activity or its views are not bound, the response
                // is dropped without touching the UI.
                if (getActivity() == null || rv1 == null || swipeRefreshLayout == null) return;
                // A null body, which Retrofit gives for a non-2xx reply, shows the HTTP status
                // message instead.
                if (kategoriListResponse == null) {
                    Toast.makeText(getActivity(),""+response.message(),Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                Utils.showLogI("response kategori : " + new Gson().toJson(kategoriListResponse));
                // errcode is compared as the string "200". Any other code either sends the user to
                // login when it equals ERRCODE_SESSION_EXP or shows the server's remarks, and the
                // old list stays in place.
                if(kategoriListResponse.getErrcode().equals("200")){
                    setupRecycleView(kategoriListResponse.getData());
                }else {
                    if (kategoriListResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                        LoginActivity.startLoginActivity(getActivity());
                    }else {
                        Toast.makeText(getActivity(),""+kategoriListResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on every branch that got a body, so the spinner stops whether or not the
                // load succeeded.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                // Same guard as in onResponse: nothing is shown once the activity or the view is
                // gone.
                if (getActivity() == null || swipeRefreshLayout == null) return;
                Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onClickKelompokBayar(KategoriListResponse.DataKategoryList dataListByKategory, int iconRes) {
            // The category name goes in as both kategori and produk, with background drawable 0
            // and request code BAYAR_RESULT.
            ProductActivity_.intent(getActivity())
                    .resImage(iconRes)
                    .backgroundDrawable(0)
                    .kategori(dataListByKategory.getKategori())
                    .kelompok("POST")
                    .produk(dataListByKategory.getKategori())
                    .operatorId(dataListByKategory.getId())
                    .startForResult(BayarActivity.BAYAR_RESULT);
    }

}
