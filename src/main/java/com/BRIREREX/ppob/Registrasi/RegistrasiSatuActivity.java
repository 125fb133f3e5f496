/*
 * First registration step: it collects name, phone number and email, refuses to continue unless
 * all three are non-empty, and stores them in the pref_register file before opening
 * RegistrasiDuaActivity_. Later steps read these values back from the same file under the same
 * keys.
 */
package com.BRIREREX.ppob.Registrasi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_registrasi_satu)
public class RegistrasiSatuActivity extends AppCompatActivity {

    private Toolbar toolbar;
    @ViewById
    EditText et_no_hp,et_nama,et_email;
    @ViewById
    TextView tv_lingkaran_satu;
    @ViewById
    View v_lingkaran_satu;
    /**
     * The fields start empty and are overwritten from the inputs on each button press.
     */
    String nama = "",no_hp= "", email= "";
    /**
     * This name must match the one used by the later registration screens, or they read an empty
     * preferences file.
     */
    public static final String PREFS_REGISTER = "pref_register";

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        // Marks circle one of the progress indicator green with white text.
        v_lingkaran_satu.setBackgroundResource(R.drawable.circle_green);

        tv_lingkaran_satu.setTextColor(Color.parseColor("#ffffff"));
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_registrasi_next_1() {
        nama = et_nama.getText().toString();
        no_hp = et_no_hp.getText().toString();
        email = et_email.getText().toString();

        // Only the exact empty string is rejected, so a field holding just spaces passes.
        if (nama.equals("") || no_hp.equals("") ||  email.equals("")){
            showToast("mohon lengkapi data");
        } else {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
            editor.putString("nama",nama);
            editor.putString("no_hp",no_hp);
            editor.putString("email",email);
            // commit writes synchronously before the next screen is started, so its reads see
            // these values.
            editor.commit();

            Intent i = new Intent(this, RegistrasiDuaActivity_.class);
            startActivity(i);
        }
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
