/*
 * Handles the transaction-protection screen, where a switch turns protection on or off. Turning
 * the switch on opens a dialog with a password field. Cancelling that dialog, by button or by
 * dismissal, turns the switch back off. That change fires the switch listener again, which shows
 * its OFF toast. Each state change shows a toast.
 */
package com.LORMEDOR.ppob.PerlindunganTransaksi;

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

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_perlindungan_transaksi)
public class PerlindunganTransaksiActivity extends AppCompatActivity {

    @ViewById
    Switch sw_perlindungan_transaksi;
    private Toolbar toolbar;

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        // The switch is set to off before the listener is attached, so this call opens no dialog
        // and shows no toast.
        sw_perlindungan_transaksi.setChecked(false);
        sw_perlindungan_transaksi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The dialog opens first and the ON toast follows; pressing OK keeps the
                    // switch on.
                    showChangeLangDialog();
                    showToast("Switch is currently ON");
                } else {
                    showToast("Switch is currently OFF");
                }
            }
        });

        // The switch was just set to false, so this check always shows the OFF toast when the
        // screen opens.
        if (sw_perlindungan_transaksi.isChecked()) {
            showToast("Switch is currently ON");
        } else {
            showToast("Switch is currently OFF");
        }
    }

    public void showChangeLangDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_perlindungan_transaksi, null);
        dialogBuilder.setView(dialogView);

        EditText text = (EditText) dialogView.findViewById(R.id.et_password);

        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showToast("OK");
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Turning the switch off here calls the listener again, so a Cancel toast and an
                // OFF toast both appear.
                sw_perlindungan_transaksi.setChecked(false);
                showToast("Cancel");
            }
        });
        // Handles a dismissal by the back key or an outside tap, which skips the Cancel button, so
        // the switch still goes back to off.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                sw_perlindungan_transaksi.setChecked(false);
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.show();

    }


    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    private void showToast(String pesan) {
        Toast t = Toast.makeText(this, pesan, Toast.LENGTH_LONG);
        t.show();
    }
}
