/*
 * Startup screen that waits three seconds on a background thread, then asks the server whether
 * this device is registered and routes to the main screen or the login screen depending on the
 * error code and whether a user is already stored. Login is started for a result under
 * RESPONSE_LOGIN, and onLoginSuccess decides what follows it. The result of the check is shared
 * through the static Constants.isDeviceRegistered flag. A nested receiver pulls a token out of
 * incoming SMS text into the static edt field, and readSMS runs only after the SMS permission
 * request is granted.
 */
package com.BRIREREX.ppob;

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

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.CheckDeviceBody;
import com.BRIREREX.ppob.Connection.Model.Response.CheckDeviceResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Registrasi.RegistrasiSatuActivity_;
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
    /**
     * Shared with the static SmsBroadcastReceiver, which writes the extracted token into it; it
     * must point at a live view before an SMS arrives, or setText throws and the receiver's catch
     * only logs the exception.
     */
    public static EditText edt;
    /**
     * Request code that pairs the LoginActivity launches in checkDevice with onLoginSuccess.
     */
    public static final int RESPONSE_LOGIN = 10;
    /**
     * Request code matched in onRequestPermissionsResult to decide whether readSMS runs.
     */
    public static final int PERMISSON_READ_SMS = 20;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files are loadable by the
        // time the annotated activity code runs.
        MultiDex.install(this);
    }

    @AfterViews
    void afterViews() {
        Fabric.with(this, new Crashlytics());

        // "0" runs the normal device check, and "1" is consumed (reset to "0") and opens
        // registration once; any other value does nothing, leaving the splash on screen.
        if (Constants.STATUS_SPLASH_SCREEN.equals("0")) {
            splashTime();
        } else if (Constants.STATUS_SPLASH_SCREEN.equals("1")) {
            Constants.STATUS_SPLASH_SCREEN = "0";
            RegistrasiSatuActivity_.intent(this).start();
            return;
        }

    }

    /**
     * Runs the delay on its own thread so the UI thread is not blocked; checkDevice only enqueues
     * a Retrofit call, so calling it off the main thread is fine.
     */
    public void splashTime() {
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the device check still happens if the sleep is
                    // interrupted.
                    checkDevice();
                }
            }
        };
        timerThread.start();
    }

    @OnActivityResult(value = RESPONSE_LOGIN)
    void onLoginSuccess(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Utils.showLogI("onLoginSuccess: ");
            MainActivity_.intent(this).start();
        }
        finish();
    }

    /**
     * Sends a CheckDeviceBody built from this activity; Retrofit delivers the callback on the main
     * thread, which is what allows the toasts and activity starts below.
     */
    void checkDevice() {

        Call<CheckDeviceResponse> deviceResponseCall = ApiConnection.getCheckDeviceId().checkDeviceId(new CheckDeviceBody(this));
        deviceResponseCall.enqueue(new Callback<CheckDeviceResponse>() {
            @Override
            public void onResponse(Call<CheckDeviceResponse> call, Response<CheckDeviceResponse> response) {
                Utils.showLogI("success: check device = " + new Gson().toJson(response.body()));
                CheckDeviceResponse deviceResponse = response.body();
                // A missing body (for example a non-2xx HTTP reply) marks the device unregistered
                // and shows the HTTP code and message.
                if (deviceResponse == null) {
                    Constants.isDeviceRegistered = false;
                    Utils.showToast(SplashScreen.this, response.code() + " " + response.message());
                    return;
                }
                // "200" means registered: with a stored user it jumps straight to the main screen,
                // otherwise it opens login with isdevicereg true and istartup false.
                if (deviceResponse.getErrcode().equals("200")) {
                    Constants.isDeviceRegistered = true;
                    PrefUtils prefUtils = new PrefUtils();
                    if (prefUtils.getUser() != null) {
                        finish();
                        MainActivity_.intent(SplashScreen.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    } else {
                        Intent in = new Intent(SplashScreen.this, LoginActivity.class);
                        in.putExtra("Key.isdevicereg", true);
                        in.putExtra("Key.istartup", false);
                        in.putExtra("Key.islogin", false);
                        startActivityForResult(in, RESPONSE_LOGIN);
                    }
                } else if (deviceResponse.getErrcode().equals("406")) {
                    Constants.isDeviceRegistered = false;
                    Intent in = new Intent(SplashScreen.this, LoginActivity.class);
                    in.putExtra("Key.isdevicereg", false);
                    in.putExtra("Key.istartup", true);
                    in.putExtra("Key.islogin", false);
                    startActivityForResult(in, RESPONSE_LOGIN);
                } else {
                    Constants.isDeviceRegistered = false;
                    Utils.showToast(SplashScreen.this, deviceResponse.getMessage());
                }

            }

            @Override
            public void onFailure(Call<CheckDeviceResponse> call, Throwable t) {
                // A network failure shows its message, and the splash stays open.
                Utils.showToast(SplashScreen.this, t.toString());
            }
        });

    }

    /**
     * Handles an incoming SMS broadcast by decoding every PDU in the "pdus" extra and looking for
     * the keyword in each message body.
     */
    public static class SmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();

            // A broadcast without extras carries no PDUs, so there is nothing to parse.
            if (extras == null)
                return;

            try {
                //Get the SMS message passed in
                Object[] pdusObj = (Object[]) extras.get("pdus");

                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                    String message = currentMessage.getDisplayMessageBody();

                    Utils.showLogI("SMS onReceived");
                    // the token follows the "simPATI" keyword
                    if (message.toLowerCase().contains("simpati")) {
                        // The 7 skips the keyword itself; for "Kode simpati 1234" the keyword
                        // starts at 5, so the token is " 1234", taken to the end of the body with
                        // its leading space.
                        int startIndex = message.toLowerCase().indexOf("simpati") + 7;
                        String token = message.substring(startIndex, message.length());

                        Utils.showLogI("get token");

                        edt.setText(token);

                    } else {
                        Utils.showLogI("can't contain token");
                    }

                }
            } catch (Exception e) {
                Log.e("SmsReceiver", "Exception smsReceiver" + e);

            }
        }


    }

    /**
     * Queries the SMS inbox and logs the index of the "read" column while stepping the cursor; it
     * is only called after READ_SMS is granted.
     */
    public void readSMS() {
        Uri uri = Uri.parse("content://sms/inbox");

        final Cursor cursor = getContentResolver().query(Uri.parse(
                "content://sms/inbox"), null, null, null, null);

        int messageCount = cursor.getCount();
        if (cursor.moveToFirst()) {
            // Steps a fixed ten times whatever the message count; moveToNext past the last row
            // just returns false.
            for (int i= 0; i < 10; i++) {
                Log.i("read", "readSMS: "+cursor.getColumnIndexOrThrow("read"));

                cursor.moveToNext();
            }


        }
        cursor.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PERMISSON_READ_SMS is handled, and readSMS runs only when the first permission in
        // the result was granted.
        switch (requestCode) {
            case PERMISSON_READ_SMS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readSMS();
                }
                return;
        }
    }
}
