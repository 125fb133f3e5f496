/*
 * Shows a message thread in a vertical RecyclerView filled from a fixed list built in code, not
 * from the network. onCreate sets the layout by hand and creates the adapter there. onResume then
 * attaches an item click listener to that same adapter, which logs the tapped position. The back
 * arrow goes through the normal back navigation.
 */
package com.BRIREREX.ppob.Pesan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class PesanDetailActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Tag for the click log written by the listener set in onResume.
     */
    private static String LOG_TAG = "PesanDetail";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity annotation gives no layout, so the content view must be set here before any
        // findViewById call below.
        setContentView(R.layout.activity_pesan_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built here so it already exists when onResume casts it and attaches the
        // listener.
        mAdapter = new PesanDetailAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
        ((PesanDetailAdapter) mAdapter).setOnItemClickListener(new PesanDetailAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }
        });
    }
    /**
     * The loop walks indexes 0 through 6, but only 0, 1 and 2 match a branch, so the returned list
     * holds three entries; add(index, obj) appends, because each index equals the list's current
     * size at that moment.
     */
    private ArrayList<PesanDetailData> getDataSet() {
        ArrayList<PesanDetailData> results = new ArrayList<PesanDetailData>();
        for (int index = 0; index < 7; index++) {
            if(index == 0){
                // Each entry takes a sender name, the body text, the default user icon resource
                // and a time string.
                PesanDetailData obj = new PesanDetailData("Administrator",
                        "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac" +
                                " turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, " +
                                "tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default,"13:10 12 Juli 2016");
                results.add(index, obj);
            }
            else if(index == 1){
                PesanDetailData obj = new PesanDetailData("Budi Santoso",
                        "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac" +
                                " turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, " +
                                "tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default,"13:10 12 Juli 2016");
                results.add(index, obj);
            }
            else if(index == 2){
                PesanDetailData obj = new PesanDetailData("Administrator",
                        "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac" +
                                " turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, " +
                                "tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default,"13:10 12 Juli 2016");
                results.add(index, obj);
            }
        }
        return results;
    }
    private void showToast(String pesan){
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

}
