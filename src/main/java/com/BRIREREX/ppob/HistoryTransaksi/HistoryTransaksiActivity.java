/*
 * Hosts five history tabs in a ViewPager driven by TabPagerAdapter. AndroidAnnotations injects the
 * views and the ticketing extra before afterViews runs. afterViews then builds the pages in tab
 * order and links the TabLayout to the pager. Utils.showHistoryActivity starts this screen through
 * the generated HistoryTransaksiActivity_ with that extra set.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.BRIREREX.ppob.base.TabPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Transaction history tabs: purchases, payments, pending, deposits and tickets. The extra
 * Utils.KEY_HISTORY_TICKETING opens it on the ticket tab.
 */
@EActivity(R.layout.activity_history_transaksi)
public class HistoryTransaksiActivity extends AppCompatActivity {
    @ViewById
    Toolbar toolbar;
    @ViewById
    TabLayout tabs;
    @ViewById
    ViewPager viewpager;
    @Extra(Utils.KEY_HISTORY_TICKETING)
    boolean isTicketing;

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The first two tabs share one fragment class and differ only in the tipe argument passed
        // through the generated builder.
        adapter.addFragment(HistoryTransaksiPembelianFragment_.builder().tipe(HistoryTransaksiPembelianFragment.TYPE_PEMBELIAN).build(), "Pembelian");
        adapter.addFragment(HistoryTransaksiPembelianFragment_.builder().tipe(HistoryTransaksiPembelianFragment.TYPE_PEMBAYARAN).build(), "Pembayaran");
        adapter.addFragment(PendingHistoryTransaksiFragment_.builder().build(), "Pending");
        adapter.addFragment(DepositHistoryTransaksiFragment_.builder().build(), "Deposit");
        adapter.addFragment(new HistoryTransaksi(), "Tiket");
        viewpager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the titles
        // given to addFragment become the tab texts.
        tabs.setupWithViewPager(viewpager);
        if (isTicketing) {
            // getCount() - 1 relies on the ticket page being added last. A tab added after it
            // would make this flag open that tab instead.
            viewpager.setCurrentItem(adapter.getCount() - 1);
        }
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
