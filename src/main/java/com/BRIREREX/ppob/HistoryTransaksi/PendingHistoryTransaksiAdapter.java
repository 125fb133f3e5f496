/*
 * Renders pending-transaction rows with the same parallel-array indexing as the deposit adapter,
 * but on the pending row layout and with the row icon tinted grey.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

/**
 * Row adapter for pending transactions; each row shows the amount, bank and time at its position.
 */
public class PendingHistoryTransaksiAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] nominal;
    private final String[] bank;
    private final String[] jam;


    public PendingHistoryTransaksiAdapter(Activity context, String[] nominal, String[] bank, String[] jam) {
        // nominal backs the ArrayAdapter, so its length is the row count, and bank and jam must be
        // at least that long.
        super(context, R.layout.row_history_transaksi_pending, nominal);
        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;

    }


    @Override
    public android.view.View getView(int position, android.view.View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.row_history_transaksi_pending, null, true);

        ImageView iv_sisa_saldo = (ImageView) rowView.findViewById(R.id.iv_sisa_saldo);
        // The colour filter is applied to each freshly inflated row, since no view is reused from
        // the view argument.
        iv_sisa_saldo.setColorFilter(Color.parseColor("#939393"));
        ((TextView) rowView.findViewById(R.id.tv_nominal)).setText(nominal[position]);
        ((TextView) rowView.findViewById(R.id.tv_bank)).setText(bank[position]);
        ((TextView) rowView.findViewById(R.id.tv_jam)).setText(jam[position]);

        return rowView;
    }
}
