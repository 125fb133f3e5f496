/*
 * Binds the text views of the Speedy bill receipt layout to fields that AndroidAnnotations fills
 * after the layout is inflated, and wires a click handler to the total-payment row by its method
 * name.
 */
package com.LORMEDOR.ppob.Bayar.StrukLayoutFragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_struk_speedy_layout)
public class SpeedyFragment extends Fragment {

    /**
     * Each field is looked up by its own name as a view id in the inflated layout, so renaming a
     * field also requires renaming the id.
     */
    @ViewById
     TextView idPel;
    @ViewById
     TextView reffId;
    @ViewById
     TextView namaPel;
    @ViewById
     TextView periode;
    @ViewById
     TextView tagihan;
    @ViewById
     TextView totalBayar;
    @ViewById
     TextView adminBank;


    @Click
    void totalBayarLayout(){

    }

}
