/*
 * Third registration step: it marks all three progress circles, derives Constants.MEMBER_ID from
 * the package name and loads the earlier fields from pref_register. It then sorts kode_download
 * into upline or reff. The user enters an identity number and business name and picks a birth
 * date. Once all three are present they are saved and a register-wallet request is sent built from
 * every field. Errcode 200 opens RegistrasiKodeUnikActivity_, 403 shows the already-registered
 * message and other codes show the server remarks. afterview sets MEMBER_ID before
 * getSharedPreference because kode_download falls back to it.
 */
package com.BRIREREX.ppob.Registrasi;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.RegisterBody;
import com.BRIREREX.ppob.Connection.Model.Response.RegisterResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_registrasi_tiga)
public class RegistrasiTigaActivity extends AppCompatActivity {

    private Toolbar toolbar;
    @ViewById
    TextView tv_lingkaran_satu,tv_lingkaran_dua,tv_lingkaran_tiga,tv_tgl_lahir;
    @ViewById
    View v_lingkaran_satu,v_lingkaran_dua,v_garis_satu,v_garis_dua,v_lingkaran_tiga;
    @ViewById
    EditText et_no_identitas,et_nama_usaha;
    @ViewById
    RelativeLayout rl_tgl_lahir;
    /**
     * tgl_lahir starts empty, so validation fails until a date has been picked; it holds the
     * yyyy-MM-dd form sent to the server.
     */
    String tgl_lahir="",no_identitas="", nama_usaha="",nama, no_hp, email,alamat,kecamatan,kota,provinsi,upline,reff,raw;
    String kode_download;
    ProgressDialog progressDialog;
    RegisterResponse registerRes;
    public static final String PREFS_REGISTER = "pref_register";
    private DatePickerDialog DatePickerDialog;
    /**
     * Picking 5 March 1990 stores "1990-03-05" via this Locale.US formatter, while the label shows
     * "05 March 1990" formatted in the default locale.
     */
    private SimpleDateFormat dateFormatter;

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
        progressDialog = new ProgressDialog(this);
        v_lingkaran_satu.setBackgroundResource(R.drawable.circle_green);
        v_garis_satu.setBackgroundColor(Color.parseColor("#00a525"));
        tv_lingkaran_satu.setTextColor(Color.parseColor("#ffffff"));

        v_lingkaran_dua.setBackgroundResource(R.drawable.circle_green);
        v_garis_dua.setBackgroundColor(Color.parseColor("#00a525"));
        tv_lingkaran_dua.setTextColor(Color.parseColor("#ffffff"));

        v_lingkaran_tiga.setBackgroundResource(R.drawable.circle_green);
        tv_lingkaran_tiga.setTextColor(Color.parseColor("#ffffff"));

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Log.i("TAg", "afterview: " + Utils.getPackageName(this));
        // The member id is the second segment of the package name
        Constants.MEMBER_ID = Utils.getPackageName(this).split("\\.")[1];
        getSharedPreference();

    }

    private void getSharedPreference() {
        SharedPreferences prefsLogin = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE);
        nama= prefsLogin.getString("nama","");
        no_hp= prefsLogin.getString("no_hp","");
        email= prefsLogin.getString("email","");
        alamat= prefsLogin.getString("alamat","");
        kecamatan= prefsLogin.getString("kecamatan","");
        kota= prefsLogin.getString("kota","");
        provinsi= prefsLogin.getString("provinsi","");
        // With no stored kode_download the default is Constants.MEMBER_ID, which is why this must
        // run after it is set in afterview.
        kode_download= prefsLogin.getString("kode_download",Constants.MEMBER_ID);
        Utils.showLogI("getSharedPreference: kode download " + kode_download);

        // The two conditions are complements, so exactly one branch runs; both store kode_download
        // as reff_id and differ in whether upline_id gets the code or an empty string.
        if (kode_download.toString().contains("ZON")) {
            upline = kode_download.toString();
            reff = "";

            SharedPreferences.Editor editor = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
            editor.putString("upline_id",upline);
            editor.putString("reff_id",kode_download);
            editor.commit();


        } else if (!kode_download.toString().contains("ZON")){
            reff = kode_download.toString();
            upline = "";

            SharedPreferences.Editor editor = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
            editor.putString("reff_id",kode_download);
            editor.putString("upline_id",upline);
            editor.commit();
        }
    }

    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on today's date in the Holo minimum-width dialog style.
        DatePickerDialog = new android.app.DatePickerDialog(this, android.R.style.Theme_Holo_Dialog_MinWidth,new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so monthOfYear is passed
                // straight through.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat formatDate = new SimpleDateFormat("dd MMMM yyyy");
                tgl_lahir = dateFormatter.format(newDate.getTime());
                tv_tgl_lahir.setText(formatDate.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDialog.show();
    }

    /**
     * The field, its input layout and the surrounding row all open the same picker, so a tap on
     * any of them works.
     */
    @Click(R.id.et_tgl_lahir)
    void et_tgl_lahir(){
        setDateTimeField();
    }
    @Click(R.id.input_layout_tgl)
    void input_layout_tgl(){
        setDateTimeField();
    }
    @Click
    void rl_tgl_lahir(){
        setDateTimeField();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_registrasi_next_3() {
        no_identitas = et_no_identitas.getText().toString();
        nama_usaha = et_nama_usaha.getText().toString();

        if (no_identitas.equals("") || nama_usaha.equals("") ||  tgl_lahir.equals("")){
            showToast("mohon lengkapi data");
        } else {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
            editor.putString("no_identitas",no_identitas);
            editor.putString("nama_usaha",nama_usaha);
            editor.putString("tgl_lahir",tgl_lahir);
            // The values are saved before the request, so they stay in pref_register even if
            // registration fails.
            editor.commit();

            prosesRegister();

        }
    }

    public void prosesRegister() {
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        // The body is built at call time from the current fields, including the date chosen in the
        // picker.
        Call<RegisterResponse> resProses = ApiConnection.getRegisterInterface().registerIntf(getRegisterBody());
        resProses.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                if (registerResponse == null) {
                    progressDialog.dismiss();
                    // With a null body the toast shows the HTTP reason phrase from the response.
                    showToast(response.message());
                    return;
                }
                Gson gson = new Gson();
                raw = gson.toJson(registerResponse);
                Utils.showLogI("response : " + raw);
                registerResponse.getData();
                if (registerResponse.getErrcode() == 403) {
                    showToast("No Ponsel/Email sudah terdaftar, silahkan pergunakan No Ponsel/Email lainnya");
                } else if (registerResponse.getErrcode() == 200) {

                    boolean visibilityKodeUnik = true;
                    if (visibilityKodeUnik){
                        RegistrasiKodeUnikActivity_.intent(RegistrasiTigaActivity.this).start();
                    } else {
                        Intent i = new Intent(getApplicationContext(), RegistrasiPasswordActivity_.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }


                } else {
                    // Errcodes other than 403 and 200 show the remarks text the server returned.
                    showToast(registerResponse.getRemarks());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Every network or conversion failure shows the already-registered message,
                // whatever the cause.
                showToast("No Handphone atau Email sudah terdaftar.");
                Utils.showLogI("failure: " + t.getMessage());
            }
        });
    }

    private RegisterBody getRegisterBody() {
        RegisterBody registerbody = new RegisterBody();
        RegisterBody.Param pram = new RegisterBody.Param();

        pram.setPerusahaan(nama_usaha);
        pram.setTgl_lahir(tgl_lahir);
        pram.setNo_identitas(no_identitas);
        pram.setNama(nama);
        pram.setAlamat(alamat);
        pram.setHp(no_hp);
        pram.setEmail(email);
        pram.setKecamatan(kecamatan);
        pram.setKota(kota);
        pram.setProvinsi(provinsi);
        // upline_id is sent as Constants.MEMBER_ID from afterview, and reff_no carries
        // kode_download only when it lacks ZON, otherwise an empty string.
        pram.setUpline_id(Constants.MEMBER_ID);
        pram.setReff_no(reff);

        registerbody.setApikey("YOUR_API_KEY");
        registerbody.setFunction("register-wallet");
        registerbody.setPage("member");
        registerbody.setParam(pram);
        // Logs the full request body as JSON, including the apikey and personal fields.
        Utils.showLogI("getPpobListBody: " + new Gson().toJson(registerbody));
        return registerbody;
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

}
