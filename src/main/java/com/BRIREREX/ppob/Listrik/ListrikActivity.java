/*
 * Lists the payable products of one kelompok, passed as an extra, in a RecyclerView. afterViews
 * creates the dialog and the adapter during onCreate; loadProduct then runs on every onStart,
 * which Android calls after onCreate, so both already exist. A successful reply gives the adapter
 * its icons and the product list. Tapping a row comes back through onProductClick, which opens the
 * inquiry screen for that product.
 */
package com.BRIREREX.ppob.Listrik;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Bayar.Model.ProdukBayar;
import com.BRIREREX.ppob.Bayar.Model.ProdukBayarResponse;
import com.BRIREREX.ppob.Bayar.PayInquiryActivity_;
import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetProductBayarBody;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_listrik)
public class ListrikActivity extends AppCompatActivity implements ListrikAdapter.OnProdukBayarClicked {

    @Extra
    String kelompok;
    /**
     * Drawable resource ids handed to the adapter and to the next screen; each is 0 when the
     * intent omits it.
     */
    @Extra
    int iconRes;
    @Extra
    int bgRes;
    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    RecyclerView lv_listrik;
    @ViewById
     TextView tv_judul_toolbar_pembayaran;
    ProgressDialog progressDialog;

    ListrikAdapter adapter;

    @AfterViews
    void afterViews(){

        progressDialog = new ProgressDialog(this);

        // The toolbar title is the kelompok text itself; the action bar's own title is hidden on
        // the next lines.
        tv_judul_toolbar_pembayaran.setText(kelompok);
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
        setupAdapter();
    }

    /**
     * The list is fetched again each time the activity becomes visible, for example after
     * returning from the inquiry screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadProduct();
    }

    void setupAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new ListrikAdapter(this, this);
        lv_listrik.setLayoutManager(manager);
        lv_listrik.setAdapter(adapter);
    }

    /**
     * Shows the dialog and requests the product list asynchronously; each callback path dismisses
     * the dialog.
     */
    void loadProduct(){
        progressDialog.setMessage("Loading produk...");
        progressDialog.show();
        ApiConnection.getProductBayar().getProductBayar(getProductBayarBody())
                .enqueue(new Callback<ProdukBayarResponse>() {
                    @Override
                    public void onResponse(Call<ProdukBayarResponse> call, Response<ProdukBayarResponse> response) {
                        // body() is null on non-2xx HTTP replies; the dialog is then dismissed
                        // and nothing more is read.
                        ProdukBayarResponse produkBayarResponse = response.body();
                        if (produkBayarResponse == null) {
                            progressDialog.dismiss();
                            return;
                        }
                        Utils.showLogI("success: "+ produkBayarResponse.getStatus());

                        if(produkBayarResponse.getErrcode().equals("200")){
                            // Icons are set before updateData, so the rebind triggered by
                            // notifyDataSetChanged already draws them.
                            adapter.setResIcon(iconRes);
                            adapter.setBgIcon(bgRes);
                            adapter.updateData(produkBayarResponse.getData());
                        }else if(produkBayarResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                            LoginActivity.startLoginActivity(ListrikActivity.this);

                        }else{
                            Toast.makeText(ListrikActivity.this, produkBayarResponse.getRemarks(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ProdukBayarResponse> call, Throwable t) {
                        Utils.showLogI("failure: "+t.getMessage() );
                        progressDialog.dismiss();
                    }
                });
    }



    /**
     * Requests products of type "pembayaran" within this activity's kelompok.
     */
    GetProductBayarBody getProductBayarBody(){
        GetProductBayarBody getProductBayarBody = new GetProductBayarBody();
        GetProductBayarBody.BayarParam param = new GetProductBayarBody.BayarParam();
        param.setTipe("pembayaran");
        param.setKelompok(kelompok);
        getProductBayarBody.setParam(param);
        Utils.showLogI("getProductBayarBody: "+ new Gson().toJson(getProductBayarBody));
        return getProductBayarBody;


    }


    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    /**
     * Passes the product's operator as title, an empty subtitle, this screen's kelompok and icon,
     * and the product code to the inquiry screen.
     */
    @Override
    public void onProductClick(ProdukBayar produk) {
        PayInquiryActivity_.intent(this)
                .title(produk.getOperator())
                .subtitle("")
                .kelompok(kelompok)
                .iconRes(iconRes)
                .kodeProduk(produk.getKode_produk())
                .start();

    }
}
