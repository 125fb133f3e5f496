/*
 * Sends a password-reset request built from the activity's context and closes the screen when the
 * server reports success. AndroidAnnotations supplies the layout and runs afterview once the views
 * exist. It also routes clicks on the views whose ids match the two click method names, and the
 * reset button leads to resetPass. The reply is read as raw text and parsed with JSONObject rather
 * than mapped to a model. Any other outcome is shown as a toast or only printed.
 */
package com.LORMEDOR.ppob.Login;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.ResetPassBody;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_lupa_password)
public class LupaPasswordActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews
    void afterview(){

        toolbar = (Toolbar) findViewById(R.id_2.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    @Click
    void resetButton(){
        resetPass();
    }

    void resetPass(){
        ResetPassBody resetPassBody = new ResetPassBody(this);
        Utils.showLogI("reset body : "+new Gson().toJson(resetPassBody));

        ApiConnection.geResetPassInterface().resetPass(Utils.getPackageName(this), resetPassBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body means a non-2xx reply, so the HTTP status message is shown
                    // instead.
                    if (response.body() == null) {
                        Toast.makeText(LupaPasswordActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A response body can be read only once, so the text is kept in responseString
                    // for logging and parsing.
                    String responseString = response.body().string();
                    Utils.showLogI("response reset : "+responseString);
                    JSONObject job = new JSONObject(responseString);
                    // getInt throws JSONException when errcode is missing or not a number; that
                    // lands in the catch below, and the user sees nothing.
                    int errCode = job.getInt("errcode");
                    // Both 200 and 0 count as success: errcode 0 finishes the screen just as 200
                    // does, while for example 400 shows the remarks text.
                    if (errCode == 200 || errCode == 0){
                        //success
                        finish();
                    }else{
                        //error
                        String message = job.getString("remarks");
                        Toast.makeText(LupaPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    // Failures while reading the body end here without any message to the user.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the exception message, or the text "null" when it has
                // none, since string concatenation converts a null.
                Toast.makeText(LupaPasswordActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
