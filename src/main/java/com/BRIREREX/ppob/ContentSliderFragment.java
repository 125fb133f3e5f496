/*
 * Shows one slider page: once the layout is bound, the image view gets the drawable whose resource
 * id arrived as the resImage fragment argument.
 */
package com.BRIREREX.ppob;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_slider_layout)
public class ContentSliderFragment extends Fragment {
    @ViewById
    ImageView contentSlider;
    @FragmentArg
    int resImage;

    @AfterViews
    void afterViews() {
        contentSlider.setImageDrawable(getResources().getDrawable(resImage));
    }

}
