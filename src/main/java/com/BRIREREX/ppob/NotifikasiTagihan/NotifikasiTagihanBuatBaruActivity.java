/*
 * Validates the two fields in order. When both hold text, it appends them as one entry to the list
 * PrefUtils keeps under NOTIFIKASI_TAGIHAN_SAVE and closes the screen. Only the first empty field
 * gets the error and focus, and nothing is saved in that case.
 */
package com.BRIREREX.ppob.NotifikasiTagihan;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for a bill reminder: the product and the customer id, as the reminder list shows them.
 */
@EActivity(R.layout.activity_notifikasi_tagihan_buat_baru)
public class NotifikasiTagihanBuatBaruActivity extends AppCompatActivity {
    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    EditText et_produk, et_id_pelanggan;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
    }

    @Click
    void btn_simpan_notifikasi() {
        // Trimming makes a field of only spaces count as empty. The same trimmed text is what gets
        // stored below.
        if (et_produk.getText().toString().trim().isEmpty()) {
            et_produk.setError("Masukkan produk");
            et_produk.requestFocus();
        } else if (et_id_pelanggan.getText().toString().trim().isEmpty()) {
            et_id_pelanggan.setError("Masukkan ID pelanggan");
            et_id_pelanggan.requestFocus();
        } else {
            // LinkedHashMap keeps produk before id_pelanggan, so the entry's keys come out in
            // insertion order wherever the map is iterated.
            Map<String, String> notifikasi = new LinkedHashMap<>();
            notifikasi.put("produk", et_produk.getText().toString().trim());
            notifikasi.put("id_pelanggan", et_id_pelanggan.getText().toString().trim());
            new PrefUtils().addToList(PrefUtils.NOTIFIKASI_TAGIHAN_SAVE, notifikasi);
            Toast.makeText(this, "Notifikasi tagihan disimpan", Toast.LENGTH_SHORT).show();
            // finish runs right after the save, so the toast is the only confirmation the user
            // sees.
            finish();
        }
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
