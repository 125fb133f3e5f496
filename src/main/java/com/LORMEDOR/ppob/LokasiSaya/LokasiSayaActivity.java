/*
 * Shows the location screen with a translucent toolbar. The set-location button opens
 * LokasiSayaSetActivity, while both the back arrow and the stop button just trigger the normal
 * back behavior.
 */
package com.LORMEDOR.ppob.LokasiSaya;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_lokasi_saya)
public class LokasiSayaActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews
    void afterview(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
    }

    @Click void btn_set_lokasi(){
        Intent intent = new Intent(this, LokasiSayaSetActivity.class);
        startActivity(intent);
    }

    @Click void rl_arrow_back(){
        onBackPressed();
    }

    /**
     * Same effect as rl_arrow_back: it leaves through the standard back handling.
     */
    @Click void btn_berhenti(){
        onBackPressed();
    }

}
