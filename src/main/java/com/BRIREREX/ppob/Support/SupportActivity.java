/*
 * Hosts the support screen: a ViewPager with three pages, Saran, Komplain and Info, whose titles
 * fill a TabLayout. onCreate builds and sets the pager adapter before linking the tab strip, so
 * the tabs take their labels from getPageTitle. An optional "komplain" int extra picks the
 * starting page index and is echoed in a long toast. The inner adapter keeps fragments and titles
 * in two lists that addFragment fills together, so both lists share indices.
 */
package com.BRIREREX.ppob.Support;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SupportActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private AppBarLayout barLayout;
    private LinearLayout linLayout;
    private ViewPager viewPager;
    /**
     * Starting page index from the "komplain" extra. 0, also the default when the extra is absent,
     * keeps the Saran page; 1 selects Komplain and 2 selects Info.
     */
    private int komplain = 0;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        viewPager = (ViewPager) findViewById(R.id.viewpagerSupport);
        // The adapter is set here, before setupWithViewPager below, so the tab layout finds three
        // pages and their titles.
        setupViewPager(viewPager);
        barLayout = (AppBarLayout) findViewById(R.id.bar_layout);
        linLayout = (LinearLayout) findViewById(R.id.ll_header);
        // Alpha 80 of 255 leaves the header background about 31% opaque.
        linLayout.getBackground().setAlpha(80);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        toolbar = (Toolbar) findViewById(com.BRIREREX.ppob.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        komplain = getIntent().getIntExtra("komplain", 0);
        if (komplain != 0){
            showToast("ini komplain "+komplain);
            viewPager.setCurrentItem(komplain);
        }

    }

    /**
     * Bound by name to the rl_arrow_back view; it behaves like the system back button.
     */
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page indices (Saran 0, Komplain 1, Info 2), which the
        // "komplain" extra relies on.
        adapter.addFragment(SaranSupportFragment_.builder().build(), "Saran");
        adapter.addFragment(KomplainSupportFragment_.builder().build(), "Komplain");
        adapter.addFragment(InfoSupportFragment_.builder().build(), "Info");
        viewPager.setAdapter(adapter);

    }

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager has no fragment for that
     * position yet; after that it reattaches the existing one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adding to both lists in one call keeps title i matched to fragment i for getPageTitle.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



    private void showToast(String pesan){
        Toast.makeText(this,pesan,Toast.LENGTH_LONG).show();
    }

}
