/*
 * Shows one electricity bill from values passed in the launching intent, then sends a payment
 * request for it when the pay button is tapped. The fields marked @Extra and @ViewById are filled
 * by the subclass InfoPembelianListrikActivity_ before afterview runs, so afterview can read both.
 * The request body combines the extras produk, tagihan and reffid with the wallet id held by
 * PrefUtils. The reply is handled on errcode: "200" only logs, session expiry opens the login
 * screen, and anything else shows the server's remarks. The progress dialog is dismissed on every
 * reply and failure path.
 */
package com.BRIREREX.ppob.Listrik;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.BRIREREX.ppob.Connection.Model.Response.BayarPLNResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.PrefUtils;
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

@EActivity(R.layout.activity_info_pembelian_listrik)
public class InfoPembelianListrikActivity extends AppCompatActivity {

    @ViewById
    TextView tv_detail_id_pel;
    @ViewById
    TextView tv_detail_nama;
    @ViewById
    TextView tv_detail_reff;
    @ViewById
    TextView tv_detail_tahun;
    @ViewById
    TextView tv_detail_total;

    /**
     * Each extra is copied from the intent by the subclass; it stays null when the intent lacks
     * that key.
     */
    @Extra
    String reffid;
    @Extra
    String idpel;
    @Extra
    String namaPel;
    @Extra
    String tarifDaya;
    @Extra
    String tagihan;
    @Extra
    String adminBank;
    @Extra
    String kelompok;
    @Extra
    String totalBayar;
    @Extra
    String usage;
    @Extra
    String periode;
    @Extra
    String produk;

    private Toolbar toolbar;

    ProgressDialog progressDialog;

    public static String TITLE_PEMBAYARAN_NOT_YET_PAY = "STRUK TAGIHAN ";
    public static String TITLE_PEMBAYARAN_ALREADY_PAY = "STRUK PEMBAYARAN TAGIHAN ";


    /**
     * This must run before any click, because startLoading and both callbacks use the
     * progressDialog created here.
     */
    @AfterViews
    void afterview(){

        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque (80 / 255
        // ≈ 0.31).
        toolbar.getBackground().setAlpha(80);

        tv_detail_reff.setText(reffid);
        tv_detail_id_pel.setText(idpel);
        tv_detail_nama.setText(namaPel);
        // Only the total goes through Utils.getRupiahDisplay; the other values are shown exactly
        // as received.
        tv_detail_total.setText(Utils.getRupiahDisplay(totalBayar));
        tv_detail_tahun.setText(periode);

    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    @Click
    void btn_info_pembelian(){
        bayarPLN();
    }

    /**
     * Shows the dialog, then sends the request asynchronously; Retrofit runs the callbacks on the
     * main thread, so they can touch the dialog and show toasts.
     */
    void bayarPLN(){
        startLoading();
        ApiConnection.getBayarPLN().getBayarPLN(getBayarPLNBody(produk))
                .enqueue(new Callback<BayarPLNResponse>() {
                    @Override
                    public void onResponse(Call<BayarPLNResponse> call, Response<BayarPLNResponse> response) {
                        // body() is null for non-2xx HTTP replies, so an error status only
                        // dismisses the dialog.
                        BayarPLNResponse bayarPLNResponse = response.body();
                        if(bayarPLNResponse == null){
                            Log.e(Utils.TAG, "failure: HTTP " + response.code());
                            progressDialog.dismiss();
                            return;
                        }
                        Utils.showLogI("success: "+ bayarPLNResponse.getStatus());

                        // The code is compared as a string, so a success reply must carry exactly
                        // "200"; it only logs the customer id and stays on this screen.
                        if(bayarPLNResponse.getErrcode().equals("200")){
                            Utils.showLogI("success: "+ bayarPLNResponse.getData().getDetails().getId_pelanggan());
                        }else if(bayarPLNResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                            LoginActivity.startLoginActivity(InfoPembelianListrikActivity.this);

                        }else{
                            showToast(bayarPLNResponse.getRemarks());
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BayarPLNResponse> call, Throwable t) {
                        Log.e(Utils.TAG, "failure: "+t.getMessage() );
                        progressDialog.dismiss();

                    }


                });
    }

    /**
     * Integer.parseInt requires tagihan to be a plain integer string: "150000" becomes 150000,
     * while "150.000", an empty string or null throws NumberFormatException before any request is
     * sent.
     */
    BayarPLNBody getBayarPLNBody(String produk){
        BayarPLNBody bayarBody = new BayarPLNBody();
        BayarPLNBody.BayarPLNParam param = new BayarPLNBody.BayarPLNParam();
        // The member id comes from the stored wallet id, not from the intent.
        param.setMemberid(new PrefUtils().getWalletId());
        param.setProduk(produk);
        param.setTagihan(Integer.parseInt(tagihan));
        param.setReff_id(reffid);
        bayarBody.setParam(param);
        // Logs the request body as JSON before it is returned.
        Utils.showLogI("getInquiryBody: "+ new Gson().toJson(bayarBody));
        return bayarBody;
    }

    /**
     * Requires afterview to have run first, because progressDialog is still null before then.
     */
    void startLoading(){
        progressDialog.setMessage("load inquiry...");
        progressDialog.show();
    }
    private void showToast(String pesan){
        Toast.makeText(InfoPembelianListrikActivity.this, pesan, Toast.LENGTH_LONG).show();
    }
}
