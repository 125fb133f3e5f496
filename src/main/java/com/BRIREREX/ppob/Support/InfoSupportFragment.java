/*
 * Static information tab whose whole content comes from the fragment_support_info layout bound by
 * @EFragment.
 */
package com.BRIREREX.ppob.Support;

import android.support.v4.app.Fragment;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_support_info)
public class InfoSupportFragment extends Fragment {
}
