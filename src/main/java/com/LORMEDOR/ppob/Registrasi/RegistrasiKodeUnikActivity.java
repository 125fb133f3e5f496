/*
 * Registration step that checks the code sent by SMS. The user types the code, or KodeUnikReceiver
 * fills it in from an incoming SMS, and prosesKodeUnik sends it with the phone number to the
 * validate-otp function. afterview reads the phone number from pref_register. The receiver is
 * registered in onResume and unregistered in onPause, so SMS are caught only while this screen is
 * resumed. On errcode 200 the password step is opened and the returned memberid is saved to
 * pref_register.
 */
package com.LORMEDOR.ppob.Registrasi;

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

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.Register4KodeUnikBody;
import com.LORMEDOR.ppob.Connection.Model.Response.RegisterResponse;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.google.gson.Gson;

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
    IntentFilter intentFilter;
    KodeUnikReceiver receiver;
    /**
     * Static so that the static receiver and the static request builder can read and set the code
     * field.
     */
    @ViewById
    static
    EditText et_kode_unik;
    RegisterResponse registerRes;
    String raw;
    /**
     * Read from the pref_register key "no_hp" in afterview; it is null if the key is absent and is
     * then sent as kontak.
     */
    static String no_hp;

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
        getSharedPreference();

        // Built here and used by onResume, which needs both the filter and the receiver set.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        receiver= new KodeUnikReceiver();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    /**
     * An empty field shows a hint instead of sending a request.
     */
    @Click
    void btn_simpan_kode_unik() {
        if (!et_kode_unik.getText().toString().equals("")) {
            prosesKodeUnik(this);
        } else {
            showToast("Silahkan masukkan Kode Unik yang anda terima melalui sms");
        }
    }

    private void getSharedPreference() {
        SharedPreferences prefs = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE);
        no_hp = prefs.getString("no_hp", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so the receiver listens only while this
        // screen is resumed.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    public static class KodeUnikReceiver extends BroadcastReceiver {

        /**
         * Text that marks an SMS as the registration message; any other SMS is only logged.
         */
        public static final String UNIQ_STRING = "Terima kasih telah melakukan registrasi Aplikasi PPOB";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle!=null) {
                try {
                    Object[] pdusObj = (Object[]) bundle.get("pdus");
                    String message = "";
                    for (int i = 0; i < pdusObj.length; i++) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        currentMessage.getDisplayOriginatingAddress();
                        // Each PDU is checked on its own, so a message split over several PDUs
                        // matches only if one part holds the whole marker text.
                        message = currentMessage.getDisplayMessageBody();

                        if (message.contains(UNIQ_STRING)) {
                            // The unique code is the second-to-last word of the registration SMS
                            String[] smsKodeUnikFullArray = message.split(" ");
                            // With words w0 … wN-1 the code is wN-2; for example "a b CODE end"
                            // gives "CODE". A message of one word makes the index negative, which
                            // throws into the catch below.
                            String kodeUnik = smsKodeUnikFullArray[smsKodeUnikFullArray.length-2];
                            Log.e("PPOB", "kodeUnik onReceived");
                            et_kode_unik.setText(kodeUnik);
                            prosesKodeUnik(context);
                        } else {
                            Utils.showLogI("sms not from server PPOB");
                        }
                    }
                } catch (Exception e) {
                    Log.e("SmsReceiver", "Exception smsReceiver" + e);
                }
            }
        }
    }

    /**
     * Sends the body built from the current field text and no_hp asynchronously. A null body or a
     * network failure shows "Gagal Register", errcode 403 asks the user to recheck the code in
     * capitals, and 200 opens the password step and stores the memberid. Any other errcode gives
     * no feedback.
     */
    public static void prosesKodeUnik(final Context context) {
        ApiConnection.getRegister4KodeUnikInterface().register4kodeunikIntf(getRegister4KodeUnikBody()).enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse registerResponse = response.body();
                if (registerResponse == null) {
                    Utils.showToast(context, "Gagal Register");
                    return;
                }
                RegisterResponse.Data regdata = registerResponse.getData();


                if (registerResponse.getErrcode() == 403) {
                    Utils.showToast(context, "Mohon periksa kembali kode unik Anda/gunakan huruf Capital");
                } else if (registerResponse.getErrcode() == 200) {
                    Utils.showToast(context, "Verifikasi Berhasil");
                    Intent i = new Intent(context.getApplicationContext(), RegistrasiPasswordActivity_.class);
                    // Needed because context may be a receiver's context rather than an Activity,
                    // and starting an activity from a non-Activity context requires this flag.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                    // The memberid from the response data is stored under "memberid" in the same
                    // preferences file as the earlier registration values.
                    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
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
     * Reads the code text at call time and pairs it with tipe "hp" and the stored phone number,
     * sent to function validate-otp on page authentication.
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

        Utils.showLogI("getPpobListBody: " + new Gson().toJson(register4kodeunikbody));
        return register4kodeunikbody;
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
