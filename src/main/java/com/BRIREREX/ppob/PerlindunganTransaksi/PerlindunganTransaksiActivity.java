/*
 * Shows a switch that opens a password dialog when it is turned on. Dismissing that dialog with
 * Cancel, or cancelling it, sets the switch back to off. State changes are only reported in
 * toasts, and the entered password is not read or stored.
 */
package com.BRIREREX.ppob.PerlindunganTransaksi;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_perlindungan_transaksi)
public class PerlindunganTransaksiActivity extends AppCompatActivity{

    private Toolbar toolbar;
    @ViewById
    Switch sw_perlindungan_transaksi;

    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        // The switch is set before the listener is attached, so this call fires no callback. The
        // check below therefore always reports OFF at start.
        sw_perlindungan_transaksi.setChecked(false);
        sw_perlindungan_transaksi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is true if the switch is in the On position

                if(isChecked) {
                    // The toast below appears together with the dialog, before any button is
                    // pressed.
                    showPasswordDialog();
                    showToast("Switch is currently ON");
                } else {
                    showToast("Switch is currently OFF");
                }

            }
        });
        if(sw_perlindungan_transaksi.isChecked()) {
            showToast("Switch is currently ON");
        } else {
            showToast("Switch is currently OFF");
        }

    }

    public void showPasswordDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_perlindungan_transaksi, null);
        dialogBuilder.setView(dialogView);

        final EditText passwordInput = (EditText) dialogView.findViewById(R.id.et_password);

        // OK only shows a toast, so the switch stays on.
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showToast("OK");
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Setting the switch to false runs the listener again with isChecked false, which
                // shows the OFF toast. setChecked with the current state does not call the
                // listener, so a repeated reset adds no toast.
                sw_perlindungan_transaksi.setChecked(false);
                showToast("Cancel");

            }
        });
        // Covers dismissal by back press, which cancels the dialog instead of pressing a button.
        // Without it the switch would stay on with no password entered.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                sw_perlindungan_transaksi.setChecked(false);
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }
}
