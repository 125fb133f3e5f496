/*
 * Shows the user's messages from the server in a list, with a semi-transparent toolbar on top.
 * When the views are bound, afterview sets up the row tap and the row long-press, then starts
 * loadAllMessage. That call posts a default MessageBody without blocking. On errcode "200" it
 * replaces the list's adapter with one built from the returned data, and on the session-expired
 * code it opens login. A long press leads through a one-item menu to a confirmation dialog whose
 * OK button shows a toast.
 */
package com.LORMEDOR.ppob.Pesan;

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

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.PesanResponseModel;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.MessageBody;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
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
    ImageView iv_done;
    @ViewById
    ListView lv_pesan;

    // Variable Toolbar
    private Toolbar toolbar;
    /**
     * Null until the first response with errcode "200" arrives; each such response swaps in a new
     * adapter over that response's data.
     */
    PesanAdapter adapter;

    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // View alpha runs from 0 to 255, so 80 makes the toolbar background roughly a third
        // opaque.
        toolbar.getBackground().setAlpha(80);

        lv_pesan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no extras, so the detail screen opens the same way whichever
                // row was tapped.
                Intent i = new Intent(view.getContext(), PesanDetailActivity_.class);
                startActivity(i);
            }
        });

        lv_pesan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ShowAlertDialogDelete();
                // Returning true tells the ListView the long press was handled.
                return true;
            }
        });

        loadAllMessage();
    }

    public void ShowAlertDialogDelete(){
        final List<String> mhistory = new ArrayList<>();
        mhistory.add("Delete");
        // setItems needs a CharSequence array, so the one-element list becomes an array in which
        // index 0 is "Delete".
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The menu has only one entry, so choosing it always leads to the confirmation
                // dialog.
                if(item==0) {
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
        // Because the dialog is not cancelable, back or an outside touch does not close it; the
        // user must press OK or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK only shows a toast reading "Hapus".
                        showToast("Hapus");
                    }
                });
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    // Nothing is done here; a dialog button closes the dialog on its own after its
                    // listener runs.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * Called once, from afterview. Retrofit on Android delivers enqueue callbacks on the main
     * thread, so they can touch lv_pesan directly.
     */
    void loadAllMessage() {
        MessageBody messageBody = new MessageBody();
        Utils.showLogI("message body : " + new Gson().toJson(messageBody));
        ApiConnection.getMessageInterface().getMessage(messageBody).enqueue(new Callback<PesanResponseModel>() {
            @Override
            public void onResponse(Call<PesanResponseModel> call, Response<PesanResponseModel> response) {
                // body() is null when the HTTP status is not successful, and then nothing changes.
                PesanResponseModel pesanResponseModel = response.body();
                if (pesanResponseModel == null) {
                    return;
                }
                Utils.showLogI("response message : " + new Gson().toJson(response));
                // errcode is compared as a String, so "200" must match exactly.
                if (pesanResponseModel.getErrcode().equals("200")) {
                    adapter = new PesanAdapter(PesanActivity.this,pesanResponseModel.getData());
                    lv_pesan.setAdapter(adapter);
                } else if (pesanResponseModel.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)) {
                    LoginActivity.startLoginActivity(PesanActivity.this);
                }
            }

            @Override
            public void onFailure(Call<PesanResponseModel> call, Throwable t) {
                // Prefixing "" turns a null exception message into the text "null" rather than
                // passing null to the toast.
                Toast.makeText(PesanActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
