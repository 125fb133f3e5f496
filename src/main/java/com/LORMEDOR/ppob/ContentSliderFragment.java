/*
 * Shows one image, whose drawable resource id arrives as the resImage fragment argument, in the
 * contentSlider view once the layout's views are bound.
 */
package com.LORMEDOR.ppob;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_slider_layout)
public class ContentSliderFragment extends Fragment {

    @ViewById ImageView contentSlider;
    /**
     * Set through the fragment builder, as HomeFragment does with its mipmap slider images.
     */
    @FragmentArg int resImage;

    @AfterViews
    void afterViews(){
        contentSlider.setImageDrawable(getResources().getDrawable(resImage));
    }
}
