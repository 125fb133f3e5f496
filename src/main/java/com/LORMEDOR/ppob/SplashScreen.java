/*
 * Starts crash reporting, then either sends a first-run flag straight to registration or waits
 * three seconds and asks the server whether this device is registered. The reply sets the shared
 * Constants.isDeviceRegistered flag and picks the next screen: the main screen when a user is
 * stored, otherwise login, opened for a result that onLoginSuccess handles. A nested receiver
 * pulls a token out of incoming SMS text and writes it into the static edt field.
 */
package com.LORMEDOR.ppob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.CheckDeviceBody;
import com.LORMEDOR.ppob.Connection.Model.Response.CheckDeviceResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.Registrasi.RegistrasiSatuActivity_;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_splash)
public class SplashScreen extends AppCompatActivity {

    public static final int RESPONSE_LOGIN = 10;
    /**
     * Static so the static nested receiver can reach it; if it is still null when a matching SMS
     * arrives, setText throws and the receiver's catch only logs it.
     */
    public static EditText edt;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before other
        // app code runs from them.
        MultiDex.install(this);
    }

    public static final int PERMISSON_READ_SMS = 20;

    @AfterViews
    void afterViews() {
        Fabric.with(this, new Crashlytics());
        // STATUS_SPLASH_SCREEN is shared static state; "0" runs the timed check, "1" goes to
        // registration, and any other value starts nothing.
        if (Constants.STATUS_SPLASH_SCREEN.equals("0")) {
            splashTime();
        } else if (Constants.STATUS_SPLASH_SCREEN.equals("1")) {
            Constants.STATUS_SPLASH_SCREEN = "0";
            RegistrasiSatuActivity_.intent(this).start();
        }
    }

    public void splashTime() {
        // The wait runs on its own thread so the UI thread is not blocked; checkDevice sits in
        // finally so it still runs if the sleep is interrupted.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on the timer thread; enqueue only starts the request, and Retrofit on
                    // Android delivers the callbacks on the main thread.
                    checkDevice();

                }
            }
        };
        timerThread.start();
    }

    @OnActivityResult(RESPONSE_LOGIN)
    void onLoginSuccess(int result, Intent i) {
        if (result == RESULT_OK) {
            Utils.showLogI("onLoginSuccess: ");
            MainActivity_.intent(this).start();
        }
        // Finishes in every case, so leaving login without RESULT_OK also closes the splash.
        finish();
    }

    void checkDevice() {
        final Call<CheckDeviceResponse> call = ApiConnection.getCheckDeviceId().checkDeviceId(new CheckDeviceBody(this));
        call.enqueue(new Callback<CheckDeviceResponse>() {
            @Override
            public void onResponse(Call<CheckDeviceResponse> call, Response<CheckDeviceResponse> response) {
                Utils.showLogI("success: check device = " + new Gson().toJson(response));
                CheckDeviceResponse checkDeviceResponse = response.body();
                // Retrofit gives a null body for non-2xx replies; the toast then shows code and
                // reason, such as "500 Internal Server Error".
                if (checkDeviceResponse == null) {
                    Constants.isDeviceRegistered = false;
                    Utils.showToast(SplashScreen.this, response.code() + " " + response.message());
                    return;
                }
                if (checkDeviceResponse.getErrcode().equals("200")) {
                    Constants.isDeviceRegistered = true;

                    // A stored user skips login; CLEAR_TOP removes any activities above an
                    // existing main screen in the task.
                    if (new PrefUtils().getUser() != null) {
                        SplashScreen.this.finish();
                        MainActivity_.intent(SplashScreen.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    } else {
                        Intent loginIntent = new Intent(SplashScreen.this, LoginActivity.class);
                        loginIntent.putExtra("Key.isdevicereg", true);
                        loginIntent.putExtra("Key.istartup", false);
                        loginIntent.putExtra("Key.islogin", false);
                        startActivityForResult(loginIntent, RESPONSE_LOGIN);
                    }

                } else if (checkDeviceResponse.getErrcode().equals("406")) {
                    Constants.isDeviceRegistered = false;
                    Intent loginIntent = new Intent(SplashScreen.this, LoginActivity.class);
                    loginIntent.putExtra("Key.isdevicereg", false);
                    loginIntent.putExtra("Key.istartup", true);
                    loginIntent.putExtra("Key.islogin", false);
                    startActivityForResult(loginIntent, RESPONSE_LOGIN);
                } else {
                    // Any other errcode shows the server's message and leaves the splash open with
                    // nothing started.
                    Constants.isDeviceRegistered = false;
                    Utils.showToast(SplashScreen.this, checkDeviceResponse.getMessage());
                }


            }

            // A network failure shows its message, and the splash stays open.
            @Override
            public void onFailure(Call<CheckDeviceResponse> call, Throwable t) {
                Utils.showToast(SplashScreen.this, t.toString());
            }
        });
    }

    /**
     * Reads the SMS inbox provider, which needs read-SMS access; it runs from
     * onRequestPermissionsResult once that is granted, logs the "read" column's index ten times
     * while stepping the cursor, then closes it.
     */
    public void readSMS() {
        Uri uriSms = Uri.parse("content://sms/inbox");

        Cursor c = getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null);
        int totalSMS = c.getCount();

        if (c.moveToFirst()) {

            for (int i = 0; i < 10; i++) {
                Log.i("read", "readSMS: " + c.getColumnIndexOrThrow("read"));
                c.moveToNext();
            }

        }

        c.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case PERMISSON_READ_SMS: {
                // An empty grantResults array means the request was cancelled, so nothing is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readSMS();
                }
            }


        }
    }

    public static class SmsBroadcastReceiver extends BroadcastReceiver {

        public SmsBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                try {
                    Object[] pdusObj = (Object[]) bundle.get("pdus");

                    for(int i = 0; i < pdusObj.length; i++) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                        String message = currentMessage.getDisplayMessageBody();

                        Utils.showLogI("SMS onReceived");

                        // the token is the text following the "simPATI" keyword
                        if(message.toLowerCase().contains("simPATI".toLowerCase())){
                            // Adding 7 skips the keyword's seven characters: if it starts at index
                            // 5, the token starts at index 12, and a space right after the keyword
                            // stays in the token.
                            int startSubstring = message.toLowerCase().indexOf("simPATI".toLowerCase())+7;
                            String token = message.substring(startSubstring,message.length());
                            Utils.showLogI("get token");
                            edt.setText(token);
                        }
                        else{
                            Utils.showLogI("can't contain token");
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing "pdus" extra or a null edt, is logged and
                    // the remaining message parts are skipped.
                    Log.e("SmsReceiver", "Exception smsReceiver" +e);
                }
            }
        }
    }
}
