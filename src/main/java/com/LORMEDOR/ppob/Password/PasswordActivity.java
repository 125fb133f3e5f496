/*
 * Lets the user change their password. ubahPasswordButton first runs isValid, which checks the
 * three fields in a fixed order and marks only the first problem it finds. When all checks pass,
 * updatePassword passes each field through Utils.md5 and puts the results in an
 * UpdatePasswordBody. It sends the body with the app's package name through ApiConnection's
 * update-password interface, and shows the outcome as a toast.
 */
package com.LORMEDOR.ppob.Password;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.UpdatePasswordBody;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_password)
public class PasswordActivity extends AppCompatActivity {

    // toolbarpulsa
    private Toolbar toolbar;
    @ViewById
    EditText oldPasswordInput;
    @ViewById
    EditText newPassword;
    @ViewById
    EditText confNewPass;

    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The alpha value is out of 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);

    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void ubahPasswordButton(){
        // No request is sent when validation fails; isValid has already put an error on the
        // offending field.
        if(isValid()){
            updatePassword();
        }
    }

    void updatePassword(){
        UpdatePasswordBody body = new UpdatePasswordBody();
        UpdatePasswordBody.UpdatePassParam passParam = new UpdatePasswordBody.UpdatePassParam();
        // All three fields, including the confirmation, are hashed separately; the server gets no
        // plain text.
        passParam.setOld_password(Utils.md5(oldPasswordInput.getText().toString()));
        passParam.setNew_password(Utils.md5(newPassword.getText().toString()));
        passParam.setConfirm_password(Utils.md5(confNewPass.getText().toString()));

        body.setParam(passParam);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, where the toasts can be shown.
        ApiConnection.getUpdatePasswordInterface().updatePassword(Utils.getPackageName(this),body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body covers non-2xx replies; the user then sees the HTTP status code
                    // and message, for example "500 Internal Server Error".
                    if (response.body() == null) {
                        Toast.makeText(PasswordActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String responseString = response.body().string();
                    Utils.showLogI("success: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Success depends on the errcode field in the JSON; a missing errcode or
                    // remarks field throws JSONException, which the catch below reports.
                    if(jsonObject.getInt("errcode") == 200){
                        Toast.makeText(PasswordActivity.this, "Update password sukses.", Toast.LENGTH_SHORT).show();
                    } else {
                        String message = jsonObject.getString("remarks");
                        Toast.makeText(PasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Prepending "" turns a null exception message into the text "null" instead of
                    // passing null to makeText.
                    Toast.makeText(PasswordActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PasswordActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(PasswordActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in this order: old password empty, new password empty, new equal to old,
     * confirmation empty, confirmation different from new. For example, old "abc" with new "abc"
     * fails at the third check, and the confirmation field is never looked at.
     */
    boolean isValid(){
        boolean valid = false;
        if(oldPasswordInput.getText().toString() == null || oldPasswordInput.getText().toString().isEmpty()){
            oldPasswordInput.setError("masukkan password lama anda");
            oldPasswordInput.requestFocus();
        } else if(newPassword.getText().toString() == null || newPassword.getText().toString().isEmpty()){
            newPassword.setError("masukkan password baru anda");
            newPassword.requestFocus();
        } else if(oldPasswordInput.getText().toString().equals(newPassword.getText().toString())){
            newPassword.setError("password baru tidak boleh sama dengan password lama.");
            newPassword.requestFocus();
        } else if(confNewPass.getText().toString() == null || confNewPass.getText().toString().isEmpty()){
            confNewPass.setError("masukkan konfirmasi password anda");
            confNewPass.requestFocus();
        } else if(!newPassword.getText().toString().equals(confNewPass.getText().toString())){
            confNewPass.setError("password tidak sama");
            confNewPass.requestFocus();
        } else{
            valid = true;
        }
        return valid;
    }
}
