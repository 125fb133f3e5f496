/*
 * Fragment listing the categories fetched with kelompok "PRE" in rv through BeliAdapter, loaded
 * once when the fragment attaches. A click comes back through onKelompokClicked. The "PLN PREPAID"
 * category triggers a second request, loadOperatorPLN, whose first returned operator is opened in
 * ProductActivity_, while every other category opens OperatorListActivity_. progressDialog is
 * created in viewBound and covers only that second request, so viewBound must have run before any
 * click reaches loadOperatorPLN. Both launched screens use request code BAYAR_RESULT.
 */
package com.BRIREREX.ppob.Bayar;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.BRIREREX.ppob.Connection.Model.Response.KategoriListResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.OperatorListActivity_;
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

/**
 * Lists the prepaid ("PRE") product categories.
 */

public class PembelianBayarFragment extends BaseFragment implements BeliAdapter.OnBeliKelompokClicked {

    //The necessary Recycler view for beli
    @BindView(R.id.rv)
    RecyclerView rv;

    private static String LOG_TAG = "PembelianBayarFragment";

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Created in viewBound; shown by loadOperatorPLN and dismissed first thing in both of its
     * callbacks.
     */
    ProgressDialog progressDialog;

    //      view background color beli

    int[] icon_bg_array= new int[]{
            R.drawable.circle_bg_pulsa,
            R.drawable.circle_bg_internet,
            R.drawable.circle_bg_pln,
            R.drawable.circle_bg_game,
            R.drawable.circle_bg_tv

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

       // This is the only call of loadProductKategori in this class; there is no refresh control
       // here.
       loadProductKategori();

    }


    void  setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists){
        rv.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        // A new adapter replaces any earlier one, and the fragment receives clicks through
        // OnBeliKelompokClicked.
        mAdapter = new BeliAdapter(dataKategoryLists,this);
        rv.setAdapter(mAdapter);

    }

    void loadProductKategori(){
        KategoriListBody kategoriListBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategoriList = new KategoriListBody.ParamKategoriList();
        // The same "PRE" value is passed on as kelompok to both screens opened on click.
        paramKategoriList.setKelompok("PRE");
        kategoriListBody.setParam(paramKategoriList);

        ApiConnection.getListOfKategoryProduct().getKategoriList(kategoriListBody).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                KategoriListResponse kategoriListResponse = response.body();
                // A null body, which Retrofit gives for a non-2xx reply, shows the HTTP status
                // message instead.
                if (kategoriListResponse == null) {
                    Toast.makeText(getActivity(),""+response.message(),Toast.LENGTH_SHORT).show();
                    return;
                }

                Utils.showLogI("response kategori : " + new Gson().toJson(kategoriListResponse));
                // Success is the string errcode "200". Any other code only shows the remarks; this
                // list request has no redirect to login.
                if(kategoriListResponse.getErrcode().equals("200")){
                    setupRecycleView(kategoriListResponse.getData());
                }else {
                    Toast.makeText(getActivity(),""+kategoriListResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }




    @Override
    public void onKelompokClicked(KategoriListResponse.DataKategoryList dataKategoryList, int iconImage) {

        Utils.showLogI(" Clicked on Item bayar " + new Gson().toJson(dataKategoryList));

        // PLN prepaid goes straight to the product list of its operator
        if (dataKategoryList.getKategori().equals("PLN PREPAID")){
            loadOperatorPLN(dataKategoryList.getKategori());

        }else  {
            // Every other category opens operator selection with the first pembelian hex colour
            // and the first background, whatever the category, using request code BAYAR_RESULT.
            OperatorListActivity_.intent(getActivity())
                    .hexColor(getResources().getStringArray(R.array.hex_pembelian_array)[0])
                    .kelompok("PRE")
                    .kategori(dataKategoryList.getKategori())
                    .resImage(iconImage)
                    .backgroundDrawable(icon_bg_array[0])
                    .startForResult(BayarActivity.BAYAR_RESULT);
        }

    }


    void loadOperatorPLN(String kategory){
        // The dialog stays up until one of the callbacks below dismisses it.
        progressDialog.show();
        ListByKategoriBody listByKategoriBody = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori paramListKategori = new ListByKategoriBody.ParamListKategori();
        paramListKategori.setKelompok("PRE");
        // The clicked category name filters the operator list; the only shown caller passes "PLN
        // PREPAID".
        paramListKategori.setKategori(kategory);
        listByKategoriBody.setParam(paramListKategori);

        ApiConnection.listOperatorByKategoriInterface().listOperator(listByKategoriBody).enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {
                // Dismissed first, so every return path below, including the null-body one, leaves
                // no dialog showing.
                progressDialog.dismiss();
                ListByKategoriResponse listByKategoriResponse = response.body();
                if (listByKategoriResponse == null) {
                    Toast.makeText(getActivity(),""+response.message(),Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.showLogI(" response produk operator : " + new Gson().toJson(listByKategoriResponse));
                // This response carries errcode as an int: 200 is success, 401 sends the user to
                // login, and anything else shows the remarks.
                if (listByKategoriResponse.getErrcode() == 200){
                    // Only the first operator in data is used. An empty list shows the remarks.
                    if (listByKategoriResponse.getData().isEmpty()) {
                        Toast.makeText(getActivity(),""+listByKategoriResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadProductList(listByKategoriResponse.getData().get(0));
                }else {
                    if (listByKategoriResponse.getErrcode() == 401) {
                        LoginActivity.startLoginActivity(getActivity());
                    }else {
                        Toast.makeText(getActivity(),""+listByKategoriResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Opens the product list with the PLN icon, passing the operator's name as produk and its id
     * as operatorId, with request code BAYAR_RESULT.
     */
    void loadProductList(ListByKategoriResponse.DataListByKategory operator){
        // kategori is not set on this path, unlike the launch in PembayaranBayarFragment, so only
        // produk and operatorId identify the operator.
        ProductActivity_.intent(getActivity())
                .resImage(R.mipmap.opr_pln)
                .backgroundDrawable(icon_bg_array[0])
                .kelompok("PRE")
                .produk(operator.getOperator())
                .operatorId(operator.getId())
                .startForResult(BayarActivity.BAYAR_RESULT);
    }

    @Override
    public void viewBound(@Nullable View view) {
        // Built once per bound view and reused for every loadOperatorPLN call.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading Product..");
    }

    @Override
    public int getLayoutFragment() {
        return R.layout.activity_pembelian_bayar;
    }
}
