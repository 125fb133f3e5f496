/*
 * Screen with one address field and a save button, wired by hand in onCreate. Saving trims the
 * text and refuses it when blank. It then writes the address to the preferences file named by
 * DataLokasiActivity.MyPREFERENCES under the key DataLokasiActivity.alamat. Finally it replaces
 * this screen with the generated DataLokasiActivity_.
 */
package com.BRIREREX.ppob.LokasiSaya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.BRIREREX.ppob.R;

/**
 * Takes the shop's address, keeps it in MyPrefs under "alamat" for DataLokasiActivity to read,
 * then opens that screen.
 */
public class LokasiSayaSetActivity extends AppCompatActivity {
    private Toolbar toolbar;
    EditText et_alamat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokasi_saya_set);
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background mostly see-through.
        toolbar.getBackground().setAlpha(80);

        et_alamat = (EditText) findViewById(R.id.et_alamat);
        findViewById(R.id.rl_arrow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_simpan_lokasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpanLokasi();
            }
        });
    }

    void simpanLokasi() {
        String alamat = et_alamat.getText().toString().trim();
        // The check runs on the trimmed text, so an address of only spaces gets the error and
        // focus and nothing is saved.
        if (alamat.isEmpty()) {
            et_alamat.setError("Masukkan alamat");
            et_alamat.requestFocus();
            return;
        }
        // commit writes synchronously, so the address is stored before DataLokasiActivity_ starts
        // and reads it.
        getSharedPreferences(DataLokasiActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(DataLokasiActivity.alamat, alamat).commit();
        startActivity(new Intent(this, DataLokasiActivity_.class));
        // finish takes this form off the back stack, so going back from the location screen does
        // not return here.
        finish();
    }
}
