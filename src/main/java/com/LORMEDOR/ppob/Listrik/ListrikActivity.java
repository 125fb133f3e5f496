/*
 * Lists the payment products of one kelompok group and opens the inquiry screen for the product
 * the user picks. afterViews sets the title and attaches a ListrikAdapter whose click callback is
 * this activity. Every onStart re-fetches the list with a request typed "pembayaran" for that
 * kelompok, so the list reloads each time the screen becomes visible again. A successful reply
 * hands the icon resources and data to the adapter; a session-expired reply opens login; any other
 * reply shows its remarks as a toast.
 */
package com.LORMEDOR.ppob.Listrik;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Bayar.Model.ProdukBayar;
import com.LORMEDOR.ppob.Bayar.Model.ProdukBayarResponse;
import com.LORMEDOR.ppob.Bayar.PayInquiryActivity_;
import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.GetProductBayarBody;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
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

    ProgressDialog progressDialog;
    ListrikAdapter adapter;

    @ViewById
    RecyclerView lv_listrik;
    @ViewById
    TextView tv_judul_toolbar_pembayaran;
    @ViewById
    Toolbar toolbar_pulsa;

    /**
     * Resource ids passed in by the caller and forwarded to each row and to the next screen; an
     * int extra that is absent stays 0.
     */
    @Extra
    int iconRes;
    @Extra
    int bgRes;
    @Extra
    String kelompok;

    @AfterViews
    void afterViews(){
        progressDialog = new ProgressDialog(this);
        tv_judul_toolbar_pembayaran.setText(kelompok);
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
        setupAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadProduct();
    }

    void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new ListrikAdapter(this,this);
        lv_listrik.setLayoutManager(manager);
        lv_listrik.setAdapter(adapter);
    }

    /**
     * Shows the dialog, then posts the request asynchronously; Retrofit delivers the callbacks on
     * the main thread.
     */
    void loadProduct() {
        progressDialog.setMessage("Loading produk...");
        progressDialog.show();
        ApiConnection.getProductBayar().getProductBayar(getProductBayarBody())
                .enqueue(new Callback<ProdukBayarResponse>() {
                    @Override
                    public void onResponse(Call<ProdukBayarResponse> call, Response<ProdukBayarResponse> response) {
                        // body() is null for a non-2xx HTTP reply; then only the dialog is
                        // dismissed.
                        ProdukBayarResponse produkBayarResponse = response.body();
                        if (produkBayarResponse == null) {
                            Utils.showLogI("failure: " + response.code());
                            progressDialog.dismiss();
                            return;
                        }
                        Utils.showLogI("success: " + produkBayarResponse.getStatus());
                        // errcode is an application status inside the body, compared as a string,
                        // separate from the HTTP code.
                        if (produkBayarResponse.getErrcode().equals("200")) {
                            // Icons are set before updateData so that the notifyDataSetChanged it
                            // triggers binds every row with them.
                            adapter.setResIcon(iconRes);
                            adapter.setBgIcon(bgRes);
                            adapter.updateData(produkBayarResponse.getData());
                        } else if (produkBayarResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)) {
                            LoginActivity.startLoginActivity(ListrikActivity.this);
                        } else {
                            Toast.makeText(ListrikActivity.this, produkBayarResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                        }
                        // Reached after all three errcode branches, so the dialog closes whatever
                        // status came back.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ProdukBayarResponse> call, Throwable t) {
                        Utils.showLogI("failure: " + t.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * The tipe value is fixed; only kelompok changes between groups. Gson is used only to log the
     * JSON.
     */
    GetProductBayarBody getProductBayarBody() {
        GetProductBayarBody getProductBayarBody = new GetProductBayarBody();
        GetProductBayarBody.BayarParam param = new GetProductBayarBody.BayarParam();
        param.setTipe("pembayaran");
        param.setKelompok(kelompok);
        getProductBayarBody.setParam(param);
        Utils.showLogI("getProductBayarBody: " + new Gson().toJson(getProductBayarBody));
        return getProductBayarBody;
    }


    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Override
    public void onProductClick(ProdukBayar produk) {
        PayInquiryActivity_.intent(this).title(produk.getOperator()).subtitle("").kelompok(kelompok)
                .iconRes(iconRes).kodeProduk(produk.getKode_produk()).start();
    }
}
