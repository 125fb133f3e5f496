/*
 * Confirms a purchase chosen in PayActivity: it shows the number, price, operator and product name
 * from its extras and, on the buy button, sends one purchase request built from the same extras. A
 * 200 reply opens StrukActivity_ with the parsed DataPLNToken, 401 opens login, and other codes or
 * failures end in a toast or a log line. The progress dialog made in afterView is shown before the
 * request and dismissed in both callbacks, and result code 17 tells the caller to go home.
 */
package com.LORMEDOR.ppob.Pulsa;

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

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.DataPLNToken;
import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.Pulsa.Model.BeliPulsaBody;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.StrukActivity_;
import com.LORMEDOR.ppob.Utils;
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
    /**
     * Filled by PayActivity; idPelanggan is passed only for PLN and TV voucher products, and nohp
     * may be empty when the phone field was hidden there.
     */
    @Extra
    String nohp,operator,idPelanggan,kelompok,kategory,sn,token;
    @Extra
    ProdukOperatorListResponse.DataProdukOperator data;
    @ViewById
    TableRow row_notelp,tableIdPelanggan;
    @ViewById
    TextView tv_detail_no_tlp,tv_detail_harga,tv_detail_nominal,tv_detail_operator,idPelangganInput;

    ProgressDialog progressDialog;

    private Toolbar toolbar;

    @AfterViews
    void afterView(){
        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        tv_detail_no_tlp.setText(": "+nohp);
        tv_detail_harga.setText( ": "+ Utils.getRupiahDisplay(String.valueOf(data.getHarga())));
        tv_detail_operator.setText(": "+operator);
        tv_detail_nominal.setText(": "+data.getNama());

        Utils.showLogI("produk in infoPembelian : "+operator);
        // The phone row starts visible and is hidden only for a TV voucher whose operator is not
        // exactly BIG TV; the category match here is case-sensitive.
        row_notelp.setVisibility(View.VISIBLE);


        if(kategory!=null){
            if(kategory.equals("TV VOUCHER")){
                if(!operator.equals("BIG TV")){
                    row_notelp.setVisibility(View.GONE);
                }
            }
        }


        // The customer id row is shown when the operator name contains PLN or the category is TV
        // VOUCHER in any case, the same two cases in which getBeliPulsaBody sends idPelanggan.
        if(!operator.contains("PLN")&&!kategory.equalsIgnoreCase("TV VOUCHER")){
            tableIdPelanggan.setVisibility(View.GONE);

        }else{
            tableIdPelanggan.setVisibility(View.VISIBLE);
        }

        if(idPelanggan!=null){
            idPelangganInput.setText(": "+idPelanggan);
        }

    }

    @Click
    void rl_arrow_back()
    {
        onBackPressed();
    }

    @Click
    void btn_info_pembelian() {
        beliVoucher();
    }



    void beliVoucher(){

        progressDialog.setMessage("Proses pembelian...");
        progressDialog.show();
        ApiConnection.getBeliVoucher().beliVoucher(getBeliPulsaBody()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as text once and parsed by hand, so errcode and message
                    // come from the JSON, not from the HTTP status.
                    String rawResponse = (response.body() != null ? response.body() : response.errorBody()).string();
                    JSONObject responseObj = new JSONObject(rawResponse);
                    int code = responseObj.getInt("errcode");
                    String remarks = responseObj.getString("message");

                    if(code == 200) {
                        String dataResponse = responseObj.getString("data");
                        if(dataResponse != null) {
                            try {
                                // Every 200 reply is parsed as DataPLNToken and opened as a PLN
                                // token receipt, whatever the product; if data does not fit that
                                // shape, Gson throws and the raw data text is shown as a toast
                                // instead.
                                DataPLNToken dataPLNToken = new Gson().fromJson(dataResponse, DataPLNToken.class);

                                Utils.showLogI("success: PLN -> "+new Gson().toJson(dataPLNToken));
                                StrukActivity_.intent(InfoPembelianActivity.this).isPLNToken(true).dataPLNToken(dataPLNToken).strukString(dataPLNToken.getStruk()).produk(operator).start();
                            } catch (JsonSyntaxException |IllegalStateException e) {
                                Toast.makeText(InfoPembelianActivity.this, ""+ dataResponse, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(InfoPembelianActivity.this, remarks, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if(code == 401) {
                        // Opens the login screen through LoginActivity.startLoginActivity; this
                        // activity is not finished here.
                        LoginActivity.startLoginActivity(InfoPembelianActivity.this);
                    }
                    else {
                        Toast.makeText(InfoPembelianActivity.this, remarks, Toast.LENGTH_SHORT).show();;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(InfoPembelianActivity.this, "Terjadi masalah di server, silahkan coba lagi.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(InfoPembelianActivity.this, "Transaksi sedang diproses, mohon tunggu informasi lebih lanjut untuk update statusnya, terima kasih", Toast.LENGTH_LONG).show();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                String messageError = t.getMessage();
                // A transport failure whose message mentions 503 is treated as a pending
                // transaction and gets a long toast; any other failure is only logged.
                if (messageError != null && messageError.contains("503")){
                    Toast.makeText(InfoPembelianActivity.this, "Transaksi sedang diproses, mohon tunggu informasi lebih lanjut untuk update statusnya, terima kasih", Toast.LENGTH_LONG).show();
                }
                Log.e(Utils.TAG, "failure: "+t.getMessage() );

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows a one-button Info dialog whose OK closes this screen with RESULT_OK, which PayActivity
     * passes on to its own caller.
     */
    void showAlertDialog(String message){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Info");
        dialog.setMessage(message);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.create().show();
    }

    /**
     * Builds the request from the extras: produk is the product id as text and msisdn defaults to
     * nohp. For an operator containing PLN, msisdn is replaced by idPelanggan, so idPelanggan 123
     * sends msisdn 123 and no id_pelanggan. Otherwise a TV VOUCHER category in any case sends nohp
     * as msisdn plus idPelanggan as id_pelanggan. PLN is checked first, so a PLN operator never
     * takes the TV voucher branch.
     */
    BeliPulsaBody getBeliPulsaBody(){
        BeliPulsaBody beliPulsaBody = new BeliPulsaBody();
        BeliPulsaBody.BeliParam beliParam = new BeliPulsaBody.BeliParam();
        beliParam.setProduk(String.valueOf(data.getId()));
        Utils.showLogI("kelompok : "+kelompok+" operator : "+operator +" kategory : "+ kategory);
        beliParam.setMsisdn(nohp);

        if(operator.contains("PLN")){
            beliParam.setMsisdn(idPelanggan);
        }

        else if(kategory!=null){
            if(kategory.equalsIgnoreCase("TV VOUCHER")){
                beliParam.setMsisdn(nohp);
                beliParam.setId_pelanggan(idPelanggan);
            }
        }


        beliPulsaBody.setParam(beliParam);
        Log.i(Utils.TAG, "getBeliPulsaBody: "+new Gson().toJson(beliPulsaBody));
        return beliPulsaBody;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // PayActivity's onInfoResult accepts 17 alongside RESULT_OK and finishes too, so the
            // signal travels up the stack.
            case R.id.menu_back_home:
                // result code for going back to home
                setResult(17);
                InfoPembelianActivity.this.finish();
                break;
            default:
                break;
        }
        return true;
    }
}
