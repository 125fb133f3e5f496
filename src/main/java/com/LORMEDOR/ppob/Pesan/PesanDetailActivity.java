/*
 * Shows one message thread as a vertical RecyclerView list built from entries made locally, with
 * no network call. onCreate sets the layout and the toolbar, and fills the list from getDataSet.
 * onResume then attaches a click listener to the adapter that only logs the tapped position.
 * onResume runs after onCreate, so the adapter already exists when it is cast there.
 */
package com.LORMEDOR.ppob.Pesan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.LORMEDOR.ppob.R;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * No layout is given to the annotation because onCreate calls setContentView itself.
 */
@EActivity
public class PesanDetailActivity extends AppCompatActivity {
    private static String LOG_TAG = "PesanDetail";

    // Variable RecyclerView
    private RecyclerView mRecyclerView;
    /**
     * Declared as the base adapter type, so onResume must cast it to PesanDetailAdapter to reach
     * setOnItemClickListener.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    // Variable Toolbar
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesan_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        // Code From Here To Show Isi Adapter (Create RecyclerView)
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        // The RecyclerView's size does not depend on its contents, so it can skip measuring itself
        // again when items change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // getDataSet is called once, so the list never changes while the screen is open.
        mAdapter = new PesanDetailAdapter(getDataSet());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    // Method For Clicked RecyclerView
    @Override
    public void onResume() {
        // Setting the listener here rather than in onCreate means it is set again each time the
        // screen returns to the foreground.
        super.onResume();
        ((PesanDetailAdapter) mAdapter).setOnItemClickListener(new PesanDetailAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap only writes the position to the log, e.g. "Clicked on Item 2" for the
                // third entry.
                Log.i(LOG_TAG, " Clicked on Item " + position);
            }
        });
    }

    // Method For Setting RecyclerView Data Detail Pesan
    private ArrayList<PesanDetailData> getDataSet() {
        ArrayList results = new ArrayList<PesanDetailData>();

        // The loop runs 7 times, but only indices 0, 1 and 2 match a branch. The result therefore
        // has 3 entries, with the first and third from the same sender.
        for (int index = 0; index < 7; index++) {
            if (index == 0) {
                PesanDetailData obj = new PesanDetailData("Administrator", "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default, "13:10 12 Juli 2016");
                // add(index, obj) needs index to be no larger than the current size. Each branch
                // adds at the position equal to the list's size, so it acts as an append.
                results.add(index, obj);
            } else if (index == 1) {
                PesanDetailData obj = new PesanDetailData("Budi Santoso", "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default, "13:10 12 Juli 2016");
                results.add(index, obj);
            } else if (index == 2) {
                PesanDetailData obj = new PesanDetailData("Administrator", "Pellentesque habitant morbi tristique senectus et netus et malesuada fames ac turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, tempor sit amet, ante. Donec eu libero sit amet quam egestas semper.",
                        R.mipmap.ic_user_default, "13:10 12 Juli 2016");
                results.add(index, obj);
            }
        }

        return results;
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }
}
