/*
 * Stores one named favourite. The name field must hold text other than spaces. When it does, the
 * trimmed name, produk and nomor go into an ordered map, that map is appended to the list
 * PrefUtils keeps under FAVORIT_SAVE, and the screen closes. produk and nomor arrive as intent
 * extras and are stored as given, null included.
 */
package com.BRIREREX.ppob.Favorit;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names the transaction just made as a favourite, as the receipt screen asks, and stores it with the
 * product and number the receipt was for.
 */
@EActivity(R.layout.activity_favorit_pembayaran_add)
public class FavoritPembayaranAdd extends AppCompatActivity {
    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    EditText et_nama_favorit;
    @Extra
    String produk;
    @Extra
    String nomor;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
    }

    @Click
    void btn_simpan_favorit() {
        // Trimming makes a name of only spaces count as empty; the error is shown on the field and
        // nothing is saved.
        if (et_nama_favorit.getText().toString().trim().isEmpty()) {
            et_nama_favorit.setError("Masukkan nama favorit");
            et_nama_favorit.requestFocus();
        } else {
            // LinkedHashMap keeps the keys in nama, produk, nomor order whenever the map is
            // iterated.
            Map<String, String> favorit = new LinkedHashMap<>();
            favorit.put("nama", et_nama_favorit.getText().toString().trim());
            favorit.put("produk", produk);
            favorit.put("nomor", nomor);
            // Appends to the stored list, so saving the same transaction twice gives two entries.
            new PrefUtils().addToList(PrefUtils.FAVORIT_SAVE, favorit);
            Toast.makeText(this, "Transaksi ditambahkan ke favorit", Toast.LENGTH_SHORT).show();
            // Closes only after a save; the empty-name branch keeps the screen open for
            // correction.
            finish();
        }
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
