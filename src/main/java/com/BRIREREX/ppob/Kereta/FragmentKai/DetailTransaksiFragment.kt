/*
 * Only inflates fragment_detail_history_transaksi, with attachToRoot false because the fragment
 * manager attaches the view itself; a null inflater yields a null view.
 */
package com.BRIREREX.ppob.Kereta.FragmentKai

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.BRIREREX.ppob.R

/**
 * The transaction's price breakdown step of the booking flow.
 */
class DetailTransaksiFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_detail_history_transaksi, container, false)
    }
}
