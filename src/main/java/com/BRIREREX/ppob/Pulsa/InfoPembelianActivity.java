/*
 * Shows a confirmation of the chosen product and target number, sends the purchase to the server
 * and opens the receipt screen on success. Values arrive as extras from PayActivity. afterView
 * fills the rows and picks which ones are visible, and the purchase button calls beliVoucher,
 * which builds the request with getBeliPulsaBody and handles the reply asynchronously.
 * progressDialog is created in afterView and then shown and dismissed around the call, so
 * afterView must run before any purchase.
 */
package com.BRIREREX.ppob.Pulsa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.DataPLNToken;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Pulsa.Model.BeliPulsaBody;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.StrukActivity_;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_info_pembelian)
public class InfoPembelianActivity extends AppCompatActivity {
    private Toolbar toolbar;
    @ViewById
    TextView tv_detail_operator, tv_detail_nominal, tv_detail_harga, tv_detail_no_tlp, idPelangganInput;
    @ViewById
    TableRow row_notelp, tableIdPelanggan;
    /**
     * Required: afterView and getBeliPulsaBody read its name, price and id without a null check.
     */
    @Extra
    ProdukOperatorListResponse.DataProdukOperator data;
    /**
     * operator is used without a null check in afterView and getBeliPulsaBody, so the caller must
     * always pass it; idPelanggan is only set on the PLN and TV voucher path of PayActivity.
     */
    @Extra
    String operator, kategory, nohp, sn, idPelanggan, kelompok, token;
    ProgressDialog progressDialog;

    @AfterViews
    void afterView() {
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
        tv_detail_no_tlp.setText(": " + nohp);
        tv_detail_harga.setText(": " + Utils.getRupiahDisplay(String.valueOf(data.getHarga())));
        tv_detail_operator.setText(": " + operator);
        tv_detail_nominal.setText(": " + data.getNama());

        Utils.showLogI("produk in infoPembelian : " + operator);

        row_notelp.setVisibility(View.VISIBLE);
        // Hides the phone row for TV vouchers other than BIG TV, which is the same rule
        // PayActivity uses to hide its phone field, so an empty number is never shown.
        if (kategory != null && kategory.equals("TV VOUCHER") && !operator.equals("BIG TV")) {
            row_notelp.setVisibility(View.GONE);
        }
        // The customer id row appears for any operator name containing PLN, or for TV vouchers.
        // This category compare ignores case while the one above does not, so "tv voucher" shows
        // this row but keeps the phone row.
        if (operator.contains("PLN") || (kategory != null && kategory.equalsIgnoreCase("TV VOUCHER"))) {
            tableIdPelanggan.setVisibility(View.VISIBLE);
        } else {
            tableIdPelanggan.setVisibility(View.GONE);
        }
        // Left blank when no customer id was passed, such as for plain pulsa purchases.
        if (idPelanggan!=null){
            idPelangganInput.setText(": " + idPelanggan);
        }

    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_info_pembelian() {

        beliVoucher();
    }

    /**
     * Shows the progress dialog, posts the body from getBeliPulsaBody and handles the reply on the
     * Retrofit callback; the button stays usable while the request runs.
     */
    void beliVoucher() {
        progressDialog.setMessage("Proses pembelian...");
        progressDialog.show();
        ApiConnection.getBeliVoucher()
                .beliVoucher(getBeliPulsaBody())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body can be read only once, so the raw string is kept and parsed
                            // into a JSONObject.
                            ResponseBody body = response.body();
                            if (body == null) {
                                Toast.makeText(InfoPembelianActivity.this, "Terjadi masalah di server, silahkan coba lagi.", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                return;
                            }
                            String rawResponse = body.string();
                            JSONObject responseObj = new JSONObject(rawResponse);
                            // A missing errcode or message throws JSONException, which ends in the
                            // generic server-error toast below.
                            int code = responseObj.getInt("errcode");
                            String remarks = responseObj.getString("message");
                            // On 200 the data field is parsed as DataPLNToken for every product,
                            // and the receipt screen is opened with isPLNToken(true) and the
                            // token's struk text; if Gson cannot map it, the raw data string is
                            // shown as a toast instead.
                            if (code == 200) {
                                String dataResponse = responseObj.getString("data");
                                if (dataResponse != null)
                                    try {
                                        DataPLNToken dataPLNToken = new Gson().fromJson(dataResponse, DataPLNToken.class);
                                        Utils.showLogI("success: PLN -> " + new Gson().toJson(dataPLNToken));
                                        StrukActivity_.intent(InfoPembelianActivity.this)
                                                .isPLNToken(true)
                                                .dataPLNToken(dataPLNToken)
                                                .strukString(dataPLNToken.getStruk())
                                                .produk(operator)
                                                .start();
                                    } catch (JsonSyntaxException | IllegalStateException e) {
                                        Toast.makeText(InfoPembelianActivity.this, "" + dataResponse, Toast.LENGTH_SHORT).show();
                                    }
                                else {
                                    Toast.makeText(InfoPembelianActivity.this, remarks, Toast.LENGTH_SHORT).show();
                                }
                            } else if (code == 401) {
                                LoginActivity.startLoginActivity(InfoPembelianActivity.this);
                            } else {
                                Toast.makeText(InfoPembelianActivity.this, remarks, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(InfoPembelianActivity.this, "Terjadi masalah di server, silahkan coba lagi.", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(InfoPembelianActivity.this, "Transaksi sedang diproses, mohon tunggu informasi lebih lanjut untuk update statusnya, terima kasih", Toast.LENGTH_LONG).show();
                        }
                        // Runs after both catch blocks, so the dialog also closes on JSON and read
                        // errors.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only failure messages containing "503" get a toast, telling the user the
                        // transaction is still being processed; every other failure is only
                        // logged.
                        String messageError = t.getMessage();
                        if (messageError != null) {
                            if (messageError.contains("503")) {
                                Toast.makeText(InfoPembelianActivity.this, "Transaksi sedang diproses, mohon tunggu informasi lebih lanjut untuk update statusnya, terima kasih", Toast.LENGTH_LONG).show();
                            }
                        }
                        Log.e(Utils.TAG, "failure: " + t.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Pressing OK returns RESULT_OK and finishes, which PayActivity.onInfoResult treats as a
     * signal to close itself too.
     */
    void showAlertDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Info");
        dialog.setMessage(message);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.create().show();
    }

    /**
     * Builds the purchase request: the product id always comes from data, and msisdn defaults to
     * nohp. For example, operator "PLN" with idPelanggan "123" sends msisdn "123" and no phone,
     * while a TV voucher sends the phone as msisdn plus the id in id_pelanggan.
     */
    BeliPulsaBody getBeliPulsaBody() {
        BeliPulsaBody beliPulsaBody = new BeliPulsaBody();
        BeliPulsaBody.BeliParam param = new BeliPulsaBody.BeliParam();
        param.setProduk(String.valueOf(data.getId()));
        Utils.showLogI("kelompok : " + kelompok + " operator : " + operator + " kategory : " + kategory);
        param.setMsisdn(nohp);

        if (operator.contains("PLN")) {
            // PLN purchases use the customer id as the target number
            param.setMsisdn(idPelanggan);
        } else if (kategory != null && kategory.equalsIgnoreCase("TV VOUCHER")) {
            // TV vouchers send both values, so the phone field may be empty here when the phone
            // row was hidden.
            param.setMsisdn(nohp);
            param.setId_pelanggan(idPelanggan);
        }
        beliPulsaBody.setParam(param);

        Log.i(Utils.TAG, "getBeliPulsaBody: " + new Gson().toJson(beliPulsaBody));
        return beliPulsaBody;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }


    /**
     * The home item returns 17, which PayActivity maps to RESULT_OK so both screens close.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_back_home:
                setResult(17);
                finish();
                break;
        }
        return true;
    }
}
