/*
 * Hosts the support screen as three swipeable tabs, in this order: suggestion, complaint and info.
 * onCreate fills the ViewPager through ViewPagerAdapter and links the TabLayout to it, so tab
 * labels come from the adapter's titles. It then sets up the toolbar and may jump to a tab chosen
 * by the caller. The "komplain" intent extra is an index into the tab order set in setupViewPager.
 */
package com.LORMEDOR.ppob.Support;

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

import com.LORMEDOR.ppob.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SupportActivity extends AppCompatActivity{

    private Toolbar toolbar;
    private LinearLayout linLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout barLayout;

    private int komplain = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // The pager gets its adapter here, before tabLayout.setupWithViewPager builds the tabs
        // from that adapter's page titles.
        viewPager = (ViewPager) findViewById(R.id.viewpagerSupport);
        setupViewPager(viewPager);

        barLayout = (AppBarLayout) findViewById(R.id.bar_layout);

        linLayout = (LinearLayout) findViewById(R.id.ll_header);
        // An alpha of 80 out of 255 leaves the header background about 31% opaque.
        linLayout.getBackground().setAlpha(80);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // The extra is a tab index with default 0, which is the Saran tab. A caller passing 1
        // opens Komplain and 2 opens Info, and ViewPager clamps larger values to the last page.
        komplain = getIntent().getIntExtra("komplain", 0);

        // Only a nonzero index changes the page, since page 0 is already shown. The toast repeats
        // the index.
        if(komplain != 0){
            showToast("ini komplain "+komplain);
            viewPager.setCurrentItem(komplain);
        }
    }

    /**
     * AndroidAnnotations binds this to the view with the matching id, and it acts as the back
     * button.
     */
    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fragments are built through the generated underscore builders so their
        // AndroidAnnotations injection runs. The order of the add calls fixes both tab position
        // and label.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(SaranSupportFragment_.builder().build(), "Saran");
        adapter.addFragment(KomplainSupportFragment_.builder().build(), "Komplain");
        adapter.addFragment(InfoSupportFragment_.builder().build(), "Info");
        viewPager.setAdapter(adapter);
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps fragments and titles in two lists whose indexes line up, because addFragment always
     * appends to both together.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier. FragmentPagerAdapter may reuse a fragment the
            // manager already holds instead of calling this.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
