/*
 * Shows purchase categories for the group "PRE" and sends a tap to the right next screen.
 * loadProductKategori fetches the categories from onAttach and fills rv with a BeliAdapter, whose
 * clicks return through onKelompokClicked. Most categories open OperatorListActivity_, but "PLN
 * PREPAID" skips that step: loadOperatorPLN fetches its operators, and loadProductList opens
 * ProductActivity_ with the first one. progressDialog, created in viewBound, covers only that
 * operator request.
 */
package com.LORMEDOR.ppob.Bayar;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.LORMEDOR.ppob.Connection.Model.Response.KategoriListResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.OperatorListActivity_;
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

public class PembelianBayarFragment extends BaseFragment implements BeliAdapter.OnBeliKelompokClicked {
    private static String LOG_TAG = "PembelianBayarFragment";
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created in viewBound, and loadOperatorPLN calls show on it, so that path depends on
     * viewBound having run first.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Both navigation paths below pass the entry at index 0 as the background drawable.
     */
    int[] icon_bg_array = new int[]{
            R.drawable.circle_bg_pulsa,
            R.drawable.circle_bg_internet,
            R.drawable.circle_bg_pln,
            R.drawable.circle_bg_game,
            R.drawable.circle_bg_tv
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The request starts here, before the views exist, and rv only gets its adapter when the
        // reply arrives.
        loadProductKategori();
    }

    /**
     * Rebuilds the layout manager and adapter each time it runs rather than updating an existing
     * list.
     */
    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> list){
        rv.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        mAdapter = new BeliAdapter(list, this);
        rv.setAdapter(mAdapter);
    }

    void loadProductKategori(){
        KategoriListBody body = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategoriList = new KategoriListBody.ParamKategoriList();
        // Asks only for the "PRE" group; PembayaranBayarFragment makes the same call with "POST".
        paramKategoriList.setKelompok("PRE");
        body.setParam(paramKategoriList);
        ApiConnection.getListOfKategoryProduct().getKategoriList(body).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                KategoriListResponse listResponse = response.body();
                Utils.showLogI("response kategori : "+ new Gson().toJson(listResponse));
                // A missing body shows the HTTP status message instead of the server's remarks.
                if(listResponse == null){
                    Toast.makeText(getActivity(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here errcode is a string, and unlike the operator request below there is no
                // separate "401" branch, so any code other than "200" shows the remarks toast.
                if(listResponse.getErrcode().equals("200")){
                    setupRecycleView(listResponse.getData());
                } else {
                    Toast.makeText(getActivity(), ""+listResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onKelompokClicked(KategoriListResponse.DataKategoryList list, int resImage) {
        Utils.showLogI(" Clicked on Item bayar "+ new Gson().toJson(list));
        // Matches the category name exactly and case-sensitively: "PLN PREPAID" needs one more
        // request to find its operator, while every other category goes to an operator list.
        if(list.getKategori().equals("PLN PREPAID")){
            loadOperatorPLN(list.getKategori());
        } else {
            // Uses the first colour of hex_pembelian_array and the first background for every
            // category, with request code 11.
            OperatorListActivity_.intent(getActivity())
                    .hexColor(getResources().getStringArray(R.array.hex_pembelian_array)[0])
                    .kelompok("PRE")
                    .kategori(list.getKategori())
                    .resImage(resImage)
                    .backgroundDrawable(icon_bg_array[0])
                    .startForResult(11);
        }
    }

    void loadOperatorPLN(String kategori){
        // Shown before the request and dismissed in both callbacks, so it stays up only while the
        // call is pending.
        progressDialog.show();
        ListByKategoriBody body = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori paramListKategori = new ListByKategoriBody.ParamListKategori();
        paramListKategori.setKelompok("PRE");
        paramListKategori.setKategori(kategori);
        body.setParam(paramListKategori);
        ApiConnection.listOperatorByKategoriInterface().listOperator(body).enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {
                progressDialog.dismiss();
                ListByKategoriResponse listByKategoriResponse = response.body();
                Utils.showLogI(" response produk operator : "+ new Gson().toJson(listByKategoriResponse));
                if(listByKategoriResponse == null){
                    Toast.makeText(getActivity(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here errcode is an int. With 200 and a null or empty data list the remarks are
                // shown; with 200 and a list such as [A, B] only A is opened; 401 sends the user
                // to login; any other code shows the remarks.
                if(listByKategoriResponse.getErrcode() == 200 && (listByKategoriResponse.getData() == null || listByKategoriResponse.getData().isEmpty())){
                    Toast.makeText(getActivity(), ""+listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                } else if(listByKategoriResponse.getErrcode() == 200){
                    loadProductList(listByKategoriResponse.getData().get(0));
                } else if(listByKategoriResponse.getErrcode() == 401){
                    LoginActivity.startLoginActivity(getActivity());
                } else {
                    Toast.makeText(getActivity(), ""+listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the fixed PLN image rather than the one the adapter supplied, and passes the operator's
     * name as produk and its id as operatorId.
     */
    void  loadProductList(ListByKategoriResponse.DataListByKategory operator){
        ProductActivity_.intent(getActivity())
                .resImage(R.mipmap.opr_pln)
                .backgroundDrawable(icon_bg_array[0])
                .kelompok("PRE")
                .produk(operator.getOperator())
                .operatorId(operator.getId())
                .startForResult(11);
    }

    public void viewBound(@Nullable View view) {
        // The only place progressDialog is assigned; it is reused for every PLN operator request.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading Product..");
    }

    public int getLayoutFragment() {
        return R.layout.activity_pembelian_bayar;
    }

}
