/*
 * Screen for the agent-location layout; it styles the toolbar once the views are injected and
 * passes the back arrow's click to onBackPressed.
 */
package com.BRIREREX.ppob.LokasiAgen;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_lokasi_agen)
public class LokasiAgenActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
