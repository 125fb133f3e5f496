/*
 * Receipt view for a Speedy bill that binds seven text fields for customer, bill, admin fee,
 * reference and period; nothing shown here fills them.
 */
package com.BRIREREX.ppob.Bayar.StrukLayoutFragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_struk_speedy_layout)
public class SpeedyFragment extends Fragment {
    @ViewById
    TextView idPel;
    @ViewById
    TextView namaPel;
    @ViewById
    TextView tagihan;
    @ViewById
    TextView totalBayar;
    @ViewById
    TextView adminBank;
    @ViewById
    TextView reffId;
    @ViewById
    TextView periode;

    public SpeedyFragment() {
        // Required empty public constructor
    }
    @Click
    void totalBayarLayout(){

    }
}
