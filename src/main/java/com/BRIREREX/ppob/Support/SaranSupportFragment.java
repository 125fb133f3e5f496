/*
 * Suggestion tab. Pressing the send button runs isValid, which rejects an empty field with an
 * inline error and focus. When the field is filled, submitInfo packs the text with type "saran"
 * and the stored wallet id into an InfoBody and enqueues it asynchronously. The reply callback
 * shows the HTTP message when the body is null, thanks the user on errcode "200", and sends the
 * user to login after showing remarks when the code is session-expired. Any other code shows the
 * remarks, and a network failure shows the exception message.
 */
package com.BRIREREX.ppob.Support;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.RequestBody.InfoBody;
import com.BRIREREX.ppob.Connection.Model.Response.InfoResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_support_saran)
public class SaranSupportFragment extends Fragment{
    @AfterViews
    void afterViews(){

    }
    /**
     * Injected after the layout is inflated, from the view whose id matches the field name, so it
     * is only usable once views are bound.
     */
    @ViewById EditText et_saran;

    /**
     * Bound by name to the view with id buttonKirimSaran.
     */
    @Click
    void buttonKirimSaran(){
        if (isValid()) {
            submitInfo();
        }
    }

    boolean isValid(){
        boolean valid = true;
        // Whitespace-only text counts as non-empty here and is submitted.
        if (et_saran.getText().toString()==null||et_saran.getText().toString().isEmpty()){
            if (valid){
                et_saran.setError("Silahkan isi saran anda.");
                et_saran.requestFocus();
                valid= false;
            }
        }
        return valid;
    }

    void submitInfo(){
        InfoBody infoBody = new InfoBody ();
        // "saran" marks the request type; it is the only parameter that differs from the complaint
        // request.
        InfoBody.InfoBodyParams infoBodyParams = new InfoBody.InfoBodyParams ("saran");
        infoBodyParams.setIsi(et_saran.getText().toString());
        infoBodyParams.setMemberid(new PrefUtils().getWalletId());
        infoBody.setParam(infoBodyParams);
        Utils.showLogI("body info :"+new Gson().toJson(infoBody));

        ApiConnection.getInfoInterface().info (infoBody).enqueue(new Callback<InfoResponse>() {
            @Override
            public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                // Retrofit gives a null body when the HTTP call is unsuccessful, which is handled
                // first so getErrcode is never called on null.
                InfoResponse infoResponse = response.body ();
                Utils.showLogI("response : " + new Gson().toJson(infoResponse));
                if (infoResponse == null){
                    Toast.makeText(getActivity(),""+ response.message(),Toast.LENGTH_SHORT).show();
                    return;
                }

                if (infoResponse.getErrcode().equals("200")){
                    Toast.makeText(getActivity(),"Saran anda sudah masuk dalam database kami, terima kasih.",Toast.LENGTH_SHORT).show();
                }else if (infoResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                    Toast.makeText(getActivity(),""+ infoResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                    // Starts login after the remarks toast, using the fragment's host activity as
                    // context.
                    LoginActivity.startLoginActivity(getActivity());
                }else{
                    Toast.makeText(getActivity(),""+ infoResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoResponse> call, Throwable t) {
                // The empty-string prefix makes a null exception message display as "null".
                Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
