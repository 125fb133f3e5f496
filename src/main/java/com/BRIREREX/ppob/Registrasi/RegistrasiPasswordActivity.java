/*
 * Final registration step: it takes a password entered twice, checks that both fields are filled
 * and equal, hashes it with Utils.md5 and sends it with the memberid read from pref_register as a
 * create-password request. On errcode 200 the response is serialised to JSON once into raw. That
 * JSON is written to a private file, copied field by field into pref_login, and re-parsed as
 * LoginResponseNew for PrefUtils and SessionHandler before MainActivity_ opens. afterview must run
 * before the button is usable, since it creates progressDialog and loads memberid.
 */
package com.BRIREREX.ppob.Registrasi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.RequestBody.RegisterPasswordBody;
import com.BRIREREX.ppob.Connection.Model.Response.RegisterResponse;
import com.BRIREREX.ppob.MainActivity_;
import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.SessionHandler;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_registrasi_password)
public class RegistrasiPasswordActivity extends AppCompatActivity {

    private Toolbar toolbar;
    ProgressDialog progressDialog;
    @ViewById
    TextInputEditText et_password,et_password_ulangi;
    /**
     * raw holds the JSON of the last successful response body; writeFileLogin and the
     * LoginResponseNew parse both read it, so it must be set before either runs.
     */
    String password,password_ulangi,memberid,nama,raw;
    RegisterResponse registerRes;
    /**
     * pref_login is written only after a successful create-password call, while pref_register
     * holds what the earlier registration screens stored.
     */
    public static final String PREFS_LOGIN = "pref_login";
    public static final String PREFS_REGISTER = "pref_register";

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
        progressDialog = new ProgressDialog(this);
        getSharedPreference();
    }
    /**
     * Missing keys come back as null, so without a stored memberid the request is sent with a null
     * memberid.
     */
    private void getSharedPreference() {
        SharedPreferences prefsLogin = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE);
        memberid = prefsLogin.getString("memberid",null);
        nama = prefsLogin.getString("nama",null);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
    @Click
    void btn_registrasi_password() {
        password = et_password.getText().toString();
        password_ulangi = et_password_ulangi.getText().toString();
        // The empty check comes first, so when both fields are empty the user sees the
        // incomplete-data message rather than the mismatch message.
        if (password.equals("") || password_ulangi.equals("")){
            showToast("Mohon Lengkapi Data Anda");
        } else {
            if (!password.equals(password_ulangi)){
                showToast("Password Anda tidak sesuai, Silahkan periksa kembali");
            } else {
                // The field is overwritten with the hash, and getRegisterPasswordBody reads the
                // field, so hashing must happen before prosesPassword.
                password= Utils.md5(password);
                prosesPassword();
            }
        }

    }

    public void prosesPassword(){
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        Call<RegisterResponse> resProses = ApiConnection.getRegisterPasswordInterface().registerpasswordIntf(getRegisterPasswordBody());
        resProses.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP status codes, so that case only
                // dismisses the dialog and shows a failure toast.
                if (registerResponse == null) {
                    progressDialog.dismiss();
                    showToast("Gagal Register");
                    return;
                }
                Gson gson = new Gson();
                // Serialising back to JSON lets the same payload be saved to the file and re-read
                // as a LoginResponseNew.
                raw  = gson.toJson(registerResponse);
                Utils.showLogI("response : " + raw);
                RegisterResponse.Data regdata = registerResponse.getData();
                // Any errcode other than 403 or 200 just dismisses the dialog without a message,
                // and regdata is only dereferenced in the 200 branch.
                if (registerResponse.getErrcode() == 403) {
                    showToast("Mohon Periksa Data Anda");
                } else if (registerResponse.getErrcode() == 200) {
                    showToast("Create Password Berhasil");
                    writeFileLogin();
                    // commit writes synchronously, so the values are on disk before MainActivity_
                    // starts and reads them.
                    SharedPreferences.Editor editor = getSharedPreferences(PREFS_LOGIN, MODE_PRIVATE).edit();
                    editor.putString("nama",regdata.getNama());
                    editor.putString("username",regdata.getUsername());
                    editor.putString("memberid",regdata.getMemberid());
                    editor.putString("saldo",String.valueOf(regdata.getSaldo()));
                    editor.putString("sessionid",regdata.getSessionid());
                    editor.putString("upline_id",regdata.getUpline_id());
                    editor.putString("reff_from",regdata.getReff_from());
                    editor.putString("id_referal",regdata.getId_referal());
                    // The two status flags are fixed to "1" rather than taken from the response.
                    editor.putString("status_profile", "1");
                    editor.putString("status_register","1");
                    editor.commit();
                    // The app reads the logged-in user from PrefUtils and SessionHandler, as after log-in.
                    LoginResponseNew login = gson.fromJson(raw, LoginResponseNew.class);
                    new PrefUtils().saveUser(login.getData());
                    SessionHandler.save(getApplicationContext(), login);

                    Intent i = new Intent(getApplication(), MainActivity_.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity_ is already in the task the
                    // activities above it are closed instead of stacking another copy.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("Gagal Register");
                Utils.showLogI("failure: " + t.getMessage());
            }
        });
    }
    private RegisterPasswordBody getRegisterPasswordBody() {
        RegisterPasswordBody registerpasswordbody = new RegisterPasswordBody();
        RegisterPasswordBody.Param pram = new RegisterPasswordBody.Param(this);

        pram.setMemberid(memberid);
        pram.setPassword(password);

        // The request is an apikey, function and page envelope around the param object, the same
        // shape RegistrasiTigaActivity builds for register-wallet.
        registerpasswordbody.setApikey("YOUR_API_KEY");
        registerpasswordbody.setFunction("create-password");
        registerpasswordbody.setPage("member");
        registerpasswordbody.setParam(pram);

        return registerpasswordbody;
    }
    /**
     * Opening with MODE_PRIVATE and no append flag replaces any earlier contents, so the file
     * holds only the latest successful response.
     */
    private void writeFileLogin(){
        String text_engine;
        try {
            FileOutputStream fOut = openFileOutput("ppob_sibisnis_data_login.txt",MODE_PRIVATE);
            OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
            myOutWriter.write(raw);
            text_engine = raw;
            int count = text_engine.length();
            myOutWriter.flush();
            myOutWriter.close();
            Utils.showLogI("berhasil write ");
            showToast("Data berhasil disimpan.");
        }
        catch(IOException ioe)
        {
            Utils.showLogI("gagal: " + ioe.getMessage());
            // The toast includes the exception message, so the user sees why the save failed.
            showToast("Gagal menyimpan data."+ioe.getMessage());
        }
    }
    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

}
