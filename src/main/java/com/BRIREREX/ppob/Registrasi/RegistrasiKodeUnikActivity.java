/*
 * Registration step that checks the one-time code sent by SMS. The user types the code, or
 * KodeUnikReceiver reads it from an incoming SMS while the screen is resumed and fills it in. In
 * both cases prosesKodeUnik posts the code with the saved phone number to the validate-otp
 * function. On errcode 200 it opens the password screen and stores the returned memberid in the
 * shared registration preferences, while 403 shows a retry hint. The receiver and the static
 * methods reach the code field and the phone number through static fields set by this activity.
 */
package com.BRIREREX.ppob.Registrasi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.Register4KodeUnikBody;
import com.BRIREREX.ppob.Connection.Model.Response.RegisterResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_registrasi_kode_unik)
public class RegistrasiKodeUnikActivity extends AppCompatActivity {

    public static final String PREFS_REGISTER = "pref_register";
    private Toolbar toolbar;

    /**
     * Static so the static receiver and prosesKodeUnik can reach it; onDestroy clears it.
     */
    @ViewById static EditText et_kode_unik;

    IntentFilter intentFilter;
    KodeUnikReceiver receiver ;
    RegisterResponse registerRes ;
    String raw;
    /**
     * Static copy of the phone number saved in "pref_register". It is null if no number was saved,
     * and is then sent as the contact anyway.
     */
    static String no_hp;

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        getSharedPreference();

        // The receiver is created here but registered only between onResume and onPause.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        receiver = new KodeUnikReceiver();
    }

    @Click void rl_arrow_back() {
        onBackPressed();
    }

    @Click void btn_simpan_kode_unik() {
        // Only empty input is rejected here; any other text is sent as typed.
        if(!et_kode_unik.getText().toString().equals("")){
            prosesKodeUnik(this);
        }else{
            showToast("Silahkan masukkan Kode Unik yang anda terima melalui sms");
        }
    }

    private void getSharedPreference(){
        SharedPreferences mSharedPref = getSharedPreferences(PREFS_REGISTER,MODE_PRIVATE);
        no_hp = mSharedPref.getString("no_hp",null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so SMS are read only while this screen is in
        // the foreground.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points at this instance's view, so a newer
        // instance that has already set it is left alone.
        if (et_kode_unik != null && et_kode_unik == findViewById(R.id.et_kode_unik)) {
            et_kode_unik = null;
        }
        super.onDestroy();
    }

    public static class KodeUnikReceiver extends BroadcastReceiver {

        /**
         * Only messages that contain this sentence are treated as code messages.
         */
        public static final String UNIQ_STRING = "Terima kasih telah melakukan registrasi Aplikasi PPOB";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get the SMS message.
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                //Retrieve the SMS message received.
                try{
                    // A long SMS arrives as several PDUs; each one is decoded and checked on its
                    // own.
                    Object[] pdus=(Object[]) bundle.get("pdus");
                    for (Object pdusObj : pdus) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj);
                        currentMessage.getDisplayOriginatingAddress();
                        String message_text = currentMessage.getDisplayMessageBody();

                        if (message_text.contains(UNIQ_STRING)) {
                            // the code is the second-to-last word of the SMS
                            String[] smsKodeUnikFullArray = message_text.split(" ");
                            // Any message that contains UNIQ_STRING splits into many tokens, so
                            // length - 2 is a valid index. Example: tokens ending "kode", "X7",
                            // "ok" give "X7".
                            String kodeUnik = smsKodeUnikFullArray[smsKodeUnikFullArray.length - 2];

                            Log.e("PPOB", "kodeUnik onReceived");
                            // Filling the field matters because getRegister4KodeUnikBody reads the
                            // code from the field, not from the SMS.
                            et_kode_unik.setText(kodeUnik);
                            prosesKodeUnik(context);

                        } // end if message the OTP code
                        else {
                            Utils.showLogI("sms not from server PPOB");
                        }

                    }
                }catch(Exception e){
                    // Any failure during decoding, including a missing "pdus" extra, is only
                    // logged; no message is shown to the user.
                    Log.e("SmsReceiver", "Exception smsReceiver" +e);
                }
            }
        }//end OnReceive
    }

    /**
     * Static so the receiver can call it with its own context; the toasts and the new screen use
     * that context.
     */
    public static void prosesKodeUnik(final Context context) {
        Call<RegisterResponse> register4kodeunikCall = ApiConnection.getRegister4KodeUnikInterface().register4kodeunikIntf(getRegister4KodeUnikBody());

        register4kodeunikCall.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                if (registerResponse == null) {
                    Utils.showToast(context, "Gagal Register");
                    return;
                }
                final RegisterResponse.Data regdata = registerResponse.getData();
                // 403 means the code was rejected; any errcode other than 200 or 403 gets no
                // message.
                if (registerResponse.getErrcode() == 403) {
                    Utils.showToast(context, "Mohon periksa kembali kode unik Anda/gunakan huruf Capital");
                } else if (registerResponse.getErrcode() == 200) {
                    Utils.showToast(context, "Verifikasi Berhasil");

                    //masuk ke halaman password
                    Intent i = new Intent(context.getApplicationContext(), RegistrasiPasswordActivity_.class);
                    // NEW_TASK is needed because the context may come from the receiver rather
                    // than from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                    // The memberid goes into the same "pref_register" file the earlier steps
                    // write.
                    SharedPreferences mSharedPref = context.getSharedPreferences(PREFS_REGISTER,Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSharedPref.edit();
                    editor.putString("memberid", regdata.getMemberid());
                    editor.commit();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Utils.showToast(context, "Gagal Register");
                Log.i("gagal login", "failure: " + t.getMessage());
            }
        });
    }

    /**
     * The code comes from the static field and the contact from no_hp, so afterview must have run
     * before this is called.
     */
    private static Register4KodeUnikBody getRegister4KodeUnikBody() {
        Register4KodeUnikBody register4kodeunikbody = new Register4KodeUnikBody();
        Register4KodeUnikBody.Param pram = new Register4KodeUnikBody.Param();

        pram.setKode(et_kode_unik.getText().toString());
        pram.setTipe("hp");
        pram.setKontak(no_hp);

        register4kodeunikbody.setApikey("YOUR_API_KEY");
        register4kodeunikbody.setFunction("validate-otp");
        register4kodeunikbody.setPage("authentication");
        register4kodeunikbody.setParam(pram);

        return register4kodeunikbody;
    }


    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

}
