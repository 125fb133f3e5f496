/*
 * FragmentStatePagerAdapter over a caller-supplied list of ContentSliderFragment pages, whose
 * order and count set the pages shown. The state adapter may destroy off-screen fragments and keep
 * only their saved state. It calls getItem again when such a page returns.
 */
package com.BRIREREX.ppob;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home slider, one ContentSliderFragment each.
 */
public class SliderAdapter extends FragmentStatePagerAdapter {
    ArrayList<ContentSliderFragment> contentSliderFragments;

    public SliderAdapter(FragmentManager fm, ArrayList<ContentSliderFragment> contentSliderFragments) {
        super(fm);
        this.contentSliderFragments = contentSliderFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return contentSliderFragments.get(position);
    }

    @Override
    public int getCount() {
        return contentSliderFragments.size();
    }
}
