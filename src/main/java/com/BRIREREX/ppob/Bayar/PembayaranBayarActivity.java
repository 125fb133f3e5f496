/*
 * Support fragment with no members of its own; its annotation ties it to the
 * activity_pembayaran_bayar layout.
 */
package com.BRIREREX.ppob.Bayar;

import android.support.v4.app.Fragment;

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.activity_pembayaran_bayar)
public class PembayaranBayarActivity
        extends Fragment {

}
