/*
 * Shows one partner passed in as an intent extra, with the wiring generated by AndroidAnnotations.
 * The generated subclass injects friendsData and the views, then runs afterViews. afterViews fills
 * the header from friendsData and builds the two pages, and only the balance-sending page receives
 * the partner.
 */
package com.BRIREREX.ppob.AjakMitra;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.MItraListResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.base.TabPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One partner: name and number, with tabs to send them balance and to see bonus transactions.
 */
@EActivity(R.layout.activity_anggota_mitra)
public class AnggotaMitraActivity extends AppCompatActivity {
    /**
     * Must be supplied when this screen is started, since afterViews reads it directly.
     */
    @Extra
    MItraListResponse.FriendsData friendsData;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView tv_nama, tv_handphone;
    @ViewById
    TabLayout tabs;
    @ViewById
    ViewPager viewpager;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        // Hides the toolbar's own title text; tv_nama and tv_handphone carry the header instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_nama.setText(friendsData.getNama());
        tv_handphone.setText(friendsData.getKontak());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs appear in addFragment order, so index 0 is Kirim Saldo and index 1 is Bonus
        // Transaksi.
        adapter.addFragment(MitraKirimSaldoFragment_.builder().friendsData(friendsData).build(), "Kirim Saldo");
        adapter.addFragment(MitraBonusTransaksiFragment_.builder().build(), "Bonus Transaksi");
        viewpager.setAdapter(adapter);
        // Runs after the adapter is set so the tab strip is created from the adapter's pages.
        tabs.setupWithViewPager(viewpager);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
