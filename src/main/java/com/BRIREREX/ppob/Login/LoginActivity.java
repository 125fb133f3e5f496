/*
 * Shows the login form and sends the username with an MD5 digest of the password to the login
 * endpoint through Retrofit. The register button is shown only when the launching intent says the
 * device is not registered. A progress dialog covers the request and is closed when the callback
 * ends, whether the call succeeds, fails or gets no body. On errcode 200 the returned data is
 * written to PrefUtils, SessionHandler and the static Constants fields, RESULT_OK is set for a
 * caller that used startActivityForResult, and MainActivity_ is opened. Any other errcode shows
 * the server's message in a toast.
 */
package com.BRIREREX.ppob.Login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.RequestBody.LoginBody;
import com.BRIREREX.ppob.MainActivity_;
import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.SessionHandler;
import com.BRIREREX.ppob.SplashScreen_;
import com.BRIREREX.ppob.Utils;
import com.BRIREREX.ppob.base.BaseActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.btn_daftar)
    Button btn_daftar;

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_arrow_back)
    ImageView iv_arrow_back;

    String password;
    private Toolbar toolbar;

    /**
     * Intent extra keys read in viewBound; a caller puts booleans under them.
     */
    public static final String IS_START_UP_KEY = "Key.istartup";
    public static final String IS_LOGIN_UP_KEY = "Key.islogin";
    public static final String IS_DEVICEREGISTERED_UP_KEY = "Key.isdevicereg";

    boolean isStartUp = false;
    boolean isLogin = true;
    boolean deviceRegistered = true;

    @Override
    public void viewBound() {

        // A missing extra falls back to the same value as its field's initial value, so a plain
        // startLoginActivity launch gives isStartUp false and the other two true.
        isStartUp = getIntent().getBooleanExtra(IS_START_UP_KEY, false);
        isLogin = getIntent().getBooleanExtra(IS_LOGIN_UP_KEY, true);
        deviceRegistered = getIntent().getBooleanExtra(IS_DEVICEREGISTERED_UP_KEY, true);

        // The username field is prefilled only when Utils.isUsingProductionUrl is false.
        if (!Utils.isUsingProductionUrl) {
            et_username.setText("081200000000");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);


        // An unregistered device gets the register button, which starts SplashScreen_ instead of
        // logging in.
        if (deviceRegistered) {
            btn_daftar.setVisibility(View.GONE);
        } else {
            btn_daftar.setVisibility(View.VISIBLE);
            iv_arrow_back.setVisibility(View.GONE);
        }


        if (isStartUp) {
            iv_arrow_back.setVisibility(View.GONE);
        } else {
            iv_arrow_back.setVisibility(View.GONE);
        }


        if (isLogin) {
            iv_arrow_back.setVisibility(View.GONE);
        }else {
            iv_arrow_back.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }


    @OnClick(R.id.rl_arrow_back)
    void rl_arrow_back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_masuk)
    void btn_masuk() {
        prosesLogin();
    }

    @OnClick(R.id.btn_daftar)
    void btn_daftar() {
        Constants.STATUS_SPLASH_SCREEN = "1";
        SplashScreen_.intent(this).start();
    }

    @OnClick(R.id.tv_lupa_password)
    void tv_lupa_password() {
        Intent i = new Intent(this, LupaPasswordActivity_.class);
        startActivity(i);
    }

    public void prosesLogin() {
        showProgressDialog();
        String packageName = Utils.getPackageName(this);
        Utils.showLogI("prosesLogin: " + packageName);
        // The package name goes to loginIntf beside the body; the call runs asynchronously and
        // Retrofit delivers the callback on the main thread, so it can touch views and start
        // activities.
        ApiConnection.getLoginInterface().loginIntf(packageName, getLoginBody()).enqueue(new Callback<LoginResponseNew>() {
            @Override
            public void onResponse(Call<LoginResponseNew> call, Response<LoginResponseNew> response) {
                LoginResponseNew loginResponseNew = response.body();
                // Retrofit gives a null body for a non-2xx status as well as for an empty reply;
                // the dialog is closed and the user sees no message.
                if (loginResponseNew == null) {
                    dismissProgressDialog();
                    return;
                }
                Utils.showLogI("success: " + loginResponseNew.getStatus());
                if (loginResponseNew.getErrcode() == 200) {
                    Utils.showLogI("success: " + loginResponseNew.getData().getNama());
                    // The user, session and the static KONTAK and MEMBER_ID are stored before
                    // MainActivity_ is started, so they are already set when it opens.
                    new PrefUtils().saveUser(loginResponseNew.getData());
                    SessionHandler.save(getApplicationContext(), loginResponseNew);
                    Constants.KONTAK = loginResponseNew.getData().getKontak();
                    Constants.MEMBER_ID = loginResponseNew.getData().getMemberid();
                    // RESULT_OK reaches a caller that used the startActivityForResult overload;
                    // finish does not stop the lines after it, so MainActivity_ is still started.
                    setResult(RESULT_OK);
                    finish();

                    Intent i = new Intent(getApplicationContext(), MainActivity_.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                    // MainActivity_ in the task instead of stacking a second copy on top.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Utils.showLogI("error : " + new Gson().toJson(loginResponseNew));
                    // Any errcode other than 200 counts as failure; the server's message is shown
                    // and the form stays open for another try.
                    Toast.makeText(LoginActivity.this, loginResponseNew.getMessage(), Toast.LENGTH_SHORT).show();
                }

                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<LoginResponseNew> call, Throwable t) {
                // Network and conversion errors land here; only a log line is written, and the
                // user gets no toast.
                Log.e(Utils.TAG, "failure: " + t.getMessage());
                dismissProgressDialog();
            }
        });
    }

    private LoginBody getLoginBody() {
        // The password is hashed with Utils.md5 before it goes into the request, and the digest is
        // also kept in the password field.
        password = Utils.md5(et_password.getText().toString());
        LoginBody loginbody = new LoginBody();
        LoginBody.Param pram = new LoginBody.Param(this);
        pram.setUsername(et_username.getText().toString());
        pram.setPassword(password);

        loginbody.setParam(pram);
        return loginbody;
    }


    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * resultCode is passed on as the request code, which comes back to the caller's
     * onActivityResult with RESULT_OK after a successful login.
     */
    public static void startLoginActivity(AppCompatActivity activity, int resultCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), resultCode);
    }
}
