/*
 * Shows the message list. Once the views are bound, it styles the toolbar, wires list taps and
 * long presses, then asks the server for all messages and fills the list from the reply. A tap
 * opens the message detail screen. A long press opens a one-entry menu whose Delete entry leads to
 * a confirmation dialog. The adapter is created only inside the network callback, so the list
 * stays empty until a reply with code 200 arrives. A session-expired code sends the user to login
 * instead.
 */
package com.BRIREREX.ppob.Pesan;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.PesanResponseModel;
import com.BRIREREX.ppob.Connection.Model.RequestBody.MessageBody;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_pesan)
public class PesanActivity extends AppCompatActivity {
    @ViewById
    ListView lv_pesan;
    @ViewById
    ImageView iv_done;
    private Toolbar toolbar;
    /**
     * Assigned only in the 200 branch of loadAllMessage, so it is null until that reply arrives.
     */
    PesanAdapter adapter;
    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);
        lv_pesan.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent,View view, int position, long id)
            {
                // The detail screen is started without extras, so it receives nothing about the
                // tapped position.
                Intent i = new Intent(view.getContext(), PesanDetailActivity_.class);
                startActivity(i);
            }
        });
        lv_pesan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id)
            {
                ShowAlertDialogDelete();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and open the detail screen.
                return true;
            }
        });
        loadAllMessage();
    }
    public void ShowAlertDialogDelete()
    {
        List<String> mhistory = new ArrayList<String>();
        mhistory.add("Delete");

        // setItems needs an array; index 0 of this array is the Delete entry that the click
        // handler below checks for.
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);

        AlertDialog.Builder  dialogBuilder = new AlertDialog.Builder(PesanActivity.this);
        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    alertdialogHapus();
                    hist[item].toString();
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    private void alertdialogHapus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda ingin menghapus?");
        // Back and outside taps cannot dismiss this dialog, so the user must choose OK or Cancel.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming shows a toast with the text Hapus.
                        showToast("Hapus");
                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    // Nothing extra is needed here because the dialog closes by itself when either
                    // button is pressed.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }
    private void showToast(String pesan){
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }
    /**
     * Sends a freshly constructed MessageBody and handles the reply asynchronously; Retrofit runs
     * these callbacks on the main thread, so they can set the list adapter directly.
     */
    void loadAllMessage() {
        MessageBody messageBody = new MessageBody();
        Utils.showLogI("message body : " + new Gson().toJson(messageBody));
        ApiConnection.getMessageInterface().getMessage(messageBody)
                .enqueue(new Callback<PesanResponseModel>() {
                    @Override
                    public void onResponse(Call<PesanResponseModel> call, Response<PesanResponseModel> response) {
                        PesanResponseModel pesanResponseModel = response.body();
                        // A missing body, for example on a non-2xx reply whose content Retrofit
                        // keeps in errorBody, ends the callback with no message to the user.
                        if (pesanResponseModel == null) {
                            return;
                        }

                        Utils.showLogI("response message : " + new Gson().toJson(response.body()) );

                        // The error code is compared as a string; codes other than 200 and the
                        // session-expired constant leave the screen unchanged.
                        if (pesanResponseModel.getErrcode().equals("200")) {
                            adapter = new PesanAdapter(PesanActivity.this, pesanResponseModel.getData());
                            lv_pesan.setAdapter(adapter);
                        }
                        else if (pesanResponseModel.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                            LoginActivity.startLoginActivity(PesanActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<PesanResponseModel> call, Throwable t) {
                        // Network or conversion failures show the throwable's message, and the
                        // list keeps whatever it showed before.
                        Toast.makeText(PesanActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
