/*
 * Sends balance from the logged-in user to a chosen friend. afterViews reads the session user and
 * builds the progress dialog. Both must exist before kirimSaldo runs, which the button click
 * guarantees by coming after view setup. A click first passes through isValid, then kirimSaldo
 * posts the transfer asynchronously. Each callback path dismisses the dialog and reports errors by
 * toast. The receiving friend arrives as a fragment argument.
 */
package com.BRIREREX.ppob.AjakMitra;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.RequestBody.TransferSaldoBody;
import com.BRIREREX.ppob.Connection.Model.Response.MItraListResponse;
import com.BRIREREX.ppob.Connection.Model.Response.TransferSaldoResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.SessionHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_mitra_kirim_saldo)
public class MitraKirimSaldoFragment extends Fragment {
    /**
     * Receiving friend, supplied through the fragment arguments. Its getKontak value becomes the
     * transfer destination.
     */
    @FragmentArg
    MItraListResponse.FriendsData friendsData;

    @ViewById
    EditText nominalSaldo;

    /**
     * Both dataLogin and progressDialog are set in afterViews and stay null before that.
     */
    LoginResponseNew.DataLogin dataLogin;
    ProgressDialog progressDialog;

    @Click
    void btnKirimSaldo(){
        if(isValid()){
            kirimSaldo();
        }
    }

    @AfterViews
    void afterViews(){
        dataLogin = SessionHandler.dataUser(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ..");
    }

    /**
     * Builds the body with ke as the friend's contact, number as the sender's contact, and nominal
     * as the text exactly as typed, without parsing. Typing "50000" sends "50000".
     */
    void kirimSaldo(){
        progressDialog.show();
        TransferSaldoBody transferSaldoBody = new TransferSaldoBody();
        TransferSaldoBody.Param transferSaldoBodyParam = new TransferSaldoBody.Param();
        transferSaldoBodyParam.setKe(friendsData.getKontak());
        transferSaldoBodyParam.setNumber(dataLogin.getKontak());
        transferSaldoBodyParam.setNominal(nominalSaldo.getText().toString());
        transferSaldoBody.setParam(transferSaldoBodyParam);

        // The call runs asynchronously. Retrofit delivers these callbacks on the Android main
        // thread, so touching the dialog and showing toasts there works.
        ApiConnection.getKirimSaldoInterface().kirimsaldoIntf(transferSaldoBody).enqueue(new Callback<TransferSaldoResponse>() {
            @Override
            public void onResponse(Call<TransferSaldoResponse> call, Response<TransferSaldoResponse> response) {
                TransferSaldoResponse transferSaldoResponse = response.body();
                if(transferSaldoResponse == null){
                    progressDialog.dismiss();
                    // Shows the HTTP code and status message. For example, code 404 with message
                    // "Not Found" shows "404 Not Found".
                    Toast.makeText(getActivity(),""+ response.code() + " " + response.message(),Toast.LENGTH_SHORT).show();
                    return;
                }
                // response.body() is null on a non-2xx HTTP status, which is handled above; only
                // a non-"200" errcode shows the remarks.
                if(!transferSaldoResponse.getErrcode().equals("200")){
                    // An errcode of "200" shows nothing, and the dialog is dismissed on both
                    // branches.
                    Toast.makeText(getActivity(),""+ transferSaldoResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TransferSaldoResponse> call, Throwable t) {
                // Covers network and conversion failures. If the throwable has no message, the
                // concatenation shows "null".
                progressDialog.dismiss();
                Toast.makeText(getActivity(),""+ t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null text and empty text get the same error and focus. Whitespace such as " " passes,
     * because isEmpty only checks length.
     */
    boolean isValid(){
        boolean valid = true;
        if(nominalSaldo.getText() == null){
            valid = false;
            nominalSaldo.setError("masukkan nominal kirim saldo");
            nominalSaldo.requestFocus();
        } else if(nominalSaldo.getText().toString().isEmpty()){
            valid = false;
            nominalSaldo.setError("masukkan nominal kirim saldo");
            nominalSaldo.requestFocus();
        }

        return valid;
    }

}
