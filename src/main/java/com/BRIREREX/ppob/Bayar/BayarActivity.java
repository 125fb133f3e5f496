/*
 * Hosts the two-tab payment home and passes a successful end of the purchase flow back up.
 * onCreate binds the views with ButterKnife before using them, then sets up the toolbar and a
 * translucent header, and attaches a pager whose tabs follow the adapter. onActivityResult reports
 * RESULT_OK from request 11 to this screen's own caller and then closes.
 */
package com.BRIREREX.ppob.Bayar;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.base.TabPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Tab host of the Pembelian (prepaid) and Pembayaran (postpaid) category lists. The purchase chain
 * its tabs start with request code 11 closes this screen too when it ends with RESULT_OK.
 */
public class BayarActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; a result under any other code is ignored here.
     */
    static final int BAYAR_RESULT = 11;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.ll_header)
    LinearLayout linLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bayar);
        // Must come after setContentView, because binding looks up the annotated ids in the
        // inflated layout; every bound field is null before it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the header background about 31% opaque.
        linLayout.getBackground().setAlpha(80);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PembelianBayarFragment(), "Pembelian");
        adapter.addFragment(new PembayaranBayarFragment(), "Pembayaran");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.rl_arrow_back)
    void rl_arrow_back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, leaves this screen open.
        if (requestCode == BAYAR_RESULT && resultCode == RESULT_OK) {
            // Hands RESULT_OK to the screen that opened this one before finishing.
            setResult(RESULT_OK);
            finish();
        }
    }
}
