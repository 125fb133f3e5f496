/*
 * Declares a fragment with no behavior of its own; @EFragment supplies its layout.
 */
package com.LORMEDOR.ppob.Bayar;

import android.support.v4.app.Fragment;

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.activity_pembayaran_bayar)
public class PembayaranBayarActivity extends Fragment {



}
