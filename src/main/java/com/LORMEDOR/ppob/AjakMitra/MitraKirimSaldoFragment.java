/*
 * Sends balance from the logged-in user to a chosen friend. `afterViews` loads the session user
 * and builds the progress dialog; both must exist before the send button is pressed. A click
 * validates the amount, then `kirimSaldo` fills a `TransferSaldoBody` and enqueues a Retrofit
 * call. The dialog is shown before the request and dismissed on every callback path.
 */
package com.LORMEDOR.ppob.AjakMitra;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.LoginResponseNew;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.TransferSaldoBody;
import com.LORMEDOR.ppob.Connection.Model.Response.MItraListResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.TransferSaldoResponse;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.SessionHandler;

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


    @ViewById
    EditText nominalSaldo;

    /**
     * Passed in as a fragment argument; its contact becomes the transfer destination.
     */
    @FragmentArg
    MItraListResponse.FriendsData friendsData;

    ProgressDialog progressDialog;

    /**
     * Read from the session in `afterViews`; its contact is sent as the sender number.
     */
    LoginResponseNew.DataLogin dataLogin;


    /**
     * Validation runs first, so an empty amount sends no request and never shows the dialog.
     */
    @Click
    void btnKirimSaldo() {
        if (isValid()) {
            kirimSaldo();
        }
    }

    /**
     * Runs after views are bound, which is why `kirimSaldo` can use `dataLogin` and
     * `progressDialog` without creating them.
     */
    @AfterViews
    void afterViews() {
        dataLogin = SessionHandler.dataUser(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ..");
    }

    void kirimSaldo() {

        progressDialog.show();

        TransferSaldoBody body = new TransferSaldoBody();

        TransferSaldoBody.Param param = new TransferSaldoBody.Param();

        // The destination is the friend's contact and the sender is the session user's contact;
        // the amount is sent as the raw typed text, with no numeric parsing here.
        param.setKe(friendsData.getKontak());
        param.setNumber(dataLogin.getKontak());
        param.setNominal(nominalSaldo.getText().toString());

        body.setParam(param);

        // `enqueue` runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so toasts and dialog calls are allowed in them.
        ApiConnection.getKirimSaldoInterface().kirimsaldoIntf(body).enqueue(new Callback<TransferSaldoResponse>() {
            @Override
            public void onResponse(Call<TransferSaldoResponse> call, Response<TransferSaldoResponse> response) {
                // A response with no body dismisses the dialog and shows the HTTP message.
                TransferSaldoResponse transferSaldoResponse = response.body();
                if (transferSaldoResponse == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The error code is compared as the string "200"; any other value shows the
                // server's remarks, while success shows no message and only dismisses the dialog.
                if (!transferSaldoResponse.getErrcode().equals("200")) {

                    Toast.makeText(getActivity(), "" + transferSaldoResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }

            // Network or conversion failures land here; the dialog is dismissed and the
            // throwable's message is toasted.
            @Override
            public void onFailure(Call<TransferSaldoResponse> call, Throwable t) {

                progressDialog.dismiss();

                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only checks that the text is non-empty, so any non-empty entry such as "0" passes; on
     * failure, the error is shown on the field and focus moves there.
     */
    boolean isValid() {
        boolean isValid = true;

        if (nominalSaldo.getText() == null || nominalSaldo.getText().toString().isEmpty()) {
            isValid = false;

            nominalSaldo.setError("masukkan nominal kirim saldo");
            nominalSaldo.requestFocus();
        }

        return isValid;
    }

}
