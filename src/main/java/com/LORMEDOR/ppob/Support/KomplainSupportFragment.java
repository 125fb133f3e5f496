/*
 * Lets the member type a complaint and send it to the server as an info request of type
 * "komplain". The submit button runs isValid first, and only non-empty text reaches
 * submitKomplain. That method builds the body with the wallet id from PrefUtils and sends it
 * asynchronously with Retrofit. The reply is turned into a toast, and a session-expired code also
 * sends the user to login. AndroidAnnotations injects the EditText once the layout is inflated, so
 * it is null before then.
 */
package com.LORMEDOR.ppob.Support;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.InfoBody;
import com.LORMEDOR.ppob.Connection.Model.Response.InfoResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.PrefUtils;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_support_komplain)
public class KomplainSupportFragment extends Fragment {
    @ViewById
    EditText et_komplain;
    public KomplainSupportFragment() {
        // Required empty public constructor
    }

    /**
     * Bound to the view with id buttonSubmitKomplain. Nothing is sent when the check fails.
     */
    @Click
    void buttonSubmitKomplain() {
        if(isValid()){
            submitKomplain();
        }
    }

    void submitKomplain() {
        InfoBody infoBody = new InfoBody();
        // The "komplain" type is what tells this request apart from the otherwise identical one
        // SaranSupportFragment sends with "saran".
        InfoBody.InfoBodyParams infoBodyParams = new InfoBody.InfoBodyParams("komplain");
        infoBodyParams.setIsi(et_komplain.getText().toString());
        infoBodyParams.setMemberid(new PrefUtils().getWalletId());
        infoBody.setParam(infoBodyParams);
        Utils.showLogI("body info :"+new Gson().toJson(infoBody));

        // enqueue returns at once. Retrofit calls back on the main thread, which the toasts need.
        ApiConnection.getInfoInterface().info(infoBody).enqueue(new Callback<InfoResponse>() {
            @Override
            public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                // body() is null for a non-2xx HTTP reply, so the HTTP message is shown instead.
                InfoResponse infoResponse = response.body();
                // This is logged before the null check, so a failed HTTP reply logs the JSON text
                // null.
                Utils.showLogI("response : " +new Gson().toJson(infoResponse));
                if(infoResponse == null){
                    Toast.makeText(getActivity(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Errcode is compared as a string. "200" is success, the session-expired constant
                // forces a new login, and any other code shows the server's remarks.
                if(infoResponse.getErrcode().equals("200")){
                    Toast.makeText(getActivity(), "Komplain anda sudah masuk dalam database kami, kami akan segera memproses komplain anda. terima kasih.", Toast.LENGTH_SHORT).show();
                }
                else if(infoResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                    Toast.makeText(getActivity(), ""+infoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    // Shows the remarks first, then opens the login screen through LoginActivity's
                    // helper.
                    LoginActivity.startLoginActivity(getActivity());
                }
                else {
                    Toast.makeText(getActivity(), ""+infoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoResponse> call, Throwable t) {
                // Handles a network or conversion failure, where no reply exists, and shows the
                // exception message unchanged.
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    boolean isValid() {
        // Only truly empty text fails, so a complaint made only of spaces passes. On failure the
        // error is shown on the field and focus moves there so the user can type at once.
        if(et_komplain.getText().toString() == null || et_komplain.getText().toString().isEmpty()){
            et_komplain.setError("Silahkan isi komplain anda.");
            et_komplain.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
