/*
 * Screen that shows the details of a pending electricity bill and sends the payment request for
 * it. Its values arrive as intent extras, which InfoPembelianListrikActivity_ copies into the
 * fields before afterview puts five of them on screen. Pressing the button shows a progress
 * dialog, builds a BayarPLNBody from the extras and the stored wallet id, and posts it
 * asynchronously. The reply is routed by its errcode: "200" is only logged, the session-expired
 * code opens the login screen, and anything else shows the server's remarks as a toast.
 */
package com.LORMEDOR.ppob.Listrik;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.LORMEDOR.ppob.Connection.Model.Response.BayarPLNResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.PrefUtils;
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

@EActivity(R.layout.activity_info_pembelian_listrik)
public class InfoPembelianListrikActivity extends AppCompatActivity {

    public static String TITLE_PEMBAYARAN_NOT_YET_PAY = "STRUK TAGIHAN ";
    public static String TITLE_PEMBAYARAN_ALREADY_PAY = "STRUK PEMBAYARAN TAGIHAN ";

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

    /**
     * Created in afterview, shown by startLoading and dismissed in every callback branch.
     */
    ProgressDialog progressDialog;

    @ViewById
    TextView tv_detail_reff;
    @ViewById
    TextView tv_detail_total;
    @ViewById
    TextView tv_detail_id_pel;
    @ViewById
    TextView tv_detail_tahun;
    @ViewById
    TextView tv_detail_nama;

    private Toolbar toolbar;

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);

        tv_detail_reff.setText(reffid);
        tv_detail_id_pel.setText(idpel);
        tv_detail_nama.setText(namaPel);
        // Only the total is formatted as currency; the other fields are shown exactly as they were
        // passed in.
        tv_detail_total.setText(Utils.getRupiahDisplay(totalBayar));
        tv_detail_tahun.setText(periode);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_info_pembelian() {
        loadInquiryPLN();
    }

    /**
     * The dialog is shown before the body is built, so a failure while building the body happens
     * with the dialog already open. Retrofit on Android delivers both callbacks on the main
     * thread, so they can touch the dialog and views directly.
     */
    void loadInquiryPLN() {
        startLoading();
        ApiConnection.getBayarPLN().getBayarPLN(getBayarPLNBody(produk))
                .enqueue(new Callback<BayarPLNResponse>() {
                    @Override
                    public void onResponse(Call<BayarPLNResponse> call, Response<BayarPLNResponse> response) {
                        // body() is null for a non-2xx HTTP reply, so such a reply only closes the
                        // dialog before the status and errcode reads below.
                        BayarPLNResponse bayarPLNResponse = response.body();
                        if (bayarPLNResponse == null) {
                            Log.e(Utils.TAG, "failure: HTTP " + response.code());
                            progressDialog.dismiss();
                            return;
                        }
                        Utils.showLogI("success: " + bayarPLNResponse.getStatus());
                        // errcode is an application status inside the body, separate from the HTTP
                        // code, and is compared as a string. Success only logs the customer id and
                        // changes nothing on screen.
                        if (bayarPLNResponse.getErrcode().equals("200")) {
                                Utils.showLogI("success: " + bayarPLNResponse.getData().getDetails().getId_pelanggan());
                        } else if (bayarPLNResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)) {
                            LoginActivity.startLoginActivity(InfoPembelianListrikActivity.this);
                        } else {
                            showToast(bayarPLNResponse.getRemarks());
                        }
                        // Reached from all three errcode branches, so the dialog closes whatever
                        // status came back.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BayarPLNResponse> call, Throwable t) {
                        Log.e(Utils.TAG,"failure: " + t.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Combines the member id saved in preferences with the produk, tagihan and reffid extras.
     */
    BayarPLNBody getBayarPLNBody(String produk) {
        BayarPLNBody bayarBody = new BayarPLNBody();
        BayarPLNBody.BayarPLNParam param = new BayarPLNBody.BayarPLNParam();
        param.setMemberid(new PrefUtils().getWalletId());
        param.setProduk(produk);
        // tagihan must be a plain integer string: "150000" becomes 150000, while "150.000", an
        // empty string or null throw NumberFormatException.
        param.setTagihan(Integer.parseInt(tagihan));
        param.setReff_id(reffid);
        bayarBody.setParam(param);
        // Serialises the body only to log it; Retrofit does its own conversion when it sends the
        // body.
        Utils.showLogI("getInquiryBody: " + new Gson().toJson(bayarBody));
        return bayarBody;
    }

    void startLoading() {
        progressDialog.setMessage("load inquiry...");
        progressDialog.show();
    }


    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }
}
