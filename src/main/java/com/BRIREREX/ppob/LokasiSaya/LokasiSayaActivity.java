/*
 * Screen with a toolbar and three click targets: btn_set_lokasi opens LokasiSayaSetActivity, while
 * rl_arrow_back and btn_berhenti both act as Back.
 */
package com.BRIREREX.ppob.LokasiSaya;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_lokasi_saya)
public class LokasiSayaActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews
    void afterview(){


        //App Bar
        toolbar = (Toolbar)findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);


    }

    @Click
    void btn_set_lokasi(){
        // Launches LokasiSayaSetActivity directly by class; this activity is not finished here.
        Intent i = new Intent(LokasiSayaActivity.this, LokasiSayaSetActivity.class);
        startActivity(i);
    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    @Click
    void btn_berhenti(){
        onBackPressed();
    }

}
