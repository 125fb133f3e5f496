/*
 * AndroidAnnotations fills strukString from the intent extra of the same name and injects the
 * views before afterViews. afterViews installs the toolbar and copies the text into tv_struk. With
 * no extra, strukString stays null and the TextView shows nothing.
 */
package com.BRIREREX.ppob.Pulsa;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Receipt of a history item: shows the receipt text it is given, if any.
 */
@EActivity(R.layout.activity_pulsa_struk)
public class PulsaStrukActivity extends AppCompatActivity {
    @ViewById
    Toolbar toolbar_pulsa;
    @ViewById
    TextView tv_struk;
    @Extra
    String strukString;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
        tv_struk.setText(strukString);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
