/*
 * Lets the member send a suggestion to the server as an info request of type "saran", with the
 * same validate-then-send flow as the complaint tab. buttonKirimSaran calls isValid, and only
 * non-empty text reaches submitInfo. That method builds the body with the wallet id from PrefUtils
 * and enqueues it with Retrofit. Each reply ends in a toast, and a session-expired code also opens
 * the login screen. AndroidAnnotations injects et_saran after the layout is inflated.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_support_saran)
public class SaranSupportFragment extends Fragment {
    @ViewById
    EditText et_saran;

    public SaranSupportFragment() {
        // Required empty public constructor
    }

    @AfterViews
    void afterViews() {

    }

    /**
     * Bound to the view with id buttonKirimSaran. A failed check stops the request.
     */
    @Click
    void buttonKirimSaran() {
        if(isValid()){
            submitInfo();
        }
    }

    boolean isValid() {
        // Empty text sets an error on the field and moves focus to it. Text made only of spaces
        // still counts as valid.
        if(et_saran.getText().toString() == null || et_saran.getText().toString().isEmpty()){
            et_saran.setError("Silahkan isi saran anda.");
            et_saran.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    void submitInfo() {
        InfoBody infoBody = new InfoBody();
        // "saran" marks this request as a suggestion. The rest of the body matches the complaint
        // tab's.
        InfoBody.InfoBodyParams infoBodyParams = new InfoBody.InfoBodyParams("saran");
        infoBodyParams.setIsi(et_saran.getText().toString());
        infoBodyParams.setMemberid(new PrefUtils().getWalletId());
        infoBody.setParam(infoBodyParams);
        Utils.showLogI("body info :"+new Gson().toJson(infoBody));

        ApiConnection.getInfoInterface().info(infoBody).enqueue(new Callback<InfoResponse>() {
            @Override
            public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                // A non-2xx HTTP reply gives a null body, so it is reported and not read further.
                InfoResponse infoResponse = response.body();
                if(infoResponse == null){
                    // Shows the HTTP status and reason together, for example "500 Internal Server
                    // Error".
                    Toast.makeText(getActivity(), ""+response.code()+" "+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logged only after the null check, so only parsed replies reach the log.
                Utils.showLogI("response : " +new Gson().toJson(infoResponse));

                // "200" means the suggestion was stored. The session-expired constant sends the
                // user to log in again, and any other code shows the server's remarks.
                if(infoResponse.getErrcode().equals("200")){
                    Toast.makeText(getActivity(), "Saran anda sudah masuk dalam database kami, terima kasih.", Toast.LENGTH_SHORT).show();
                }
                else if(infoResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                    Toast.makeText(getActivity(), ""+infoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    LoginActivity.startLoginActivity(getActivity());
                }
                else {
                    Toast.makeText(getActivity(), ""+infoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoResponse> call, Throwable t) {
                // Called on a network or conversion failure, when there is no reply at all. Its
                // message is shown unchanged.
                Toast.makeText(getActivity(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
