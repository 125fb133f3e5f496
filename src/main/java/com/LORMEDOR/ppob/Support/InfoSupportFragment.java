/*
 * Fragment shown as the Info tab. AndroidAnnotations inflates fragment_support_info, and the class
 * adds no behavior of its own.
 */
package com.LORMEDOR.ppob.Support;

import android.support.v4.app.Fragment;

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_support_info)
public class InfoSupportFragment extends Fragment {
    public InfoSupportFragment() {
        // Required empty public constructor
    }

}
