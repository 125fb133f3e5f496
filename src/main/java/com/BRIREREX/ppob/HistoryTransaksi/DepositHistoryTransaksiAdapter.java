/*
 * Turns three parallel string arrays into deposit history rows, where the amount, bank and time at
 * the same index form one row. The amount array also backs the ArrayAdapter, so its length sets
 * how many rows the list asks for.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

public class DepositHistoryTransaksiAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] nominal;
    private final String[] bank;
    private final String[] jam;


    public DepositHistoryTransaksiAdapter(Activity context, String[] nominal, String[] bank, String[] jam) {
        super(context, R.layout.row_history_transaksi_deposit, nominal);
        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;

    }


    @Override
    public android.view.View getView(int position, android.view.View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.row_history_transaksi_deposit, null, true);

        TextView nml = (TextView) rowView.findViewById(R.id.tv_nominal_transfer_payment);
        TextView nb = (TextView) rowView.findViewById(R.id.tv_nama_bank);
        TextView jm = (TextView) rowView.findViewById(R.id.tv_jam);

        // All three arrays are indexed with the same position, so bank and jam need at least as
        // many entries as nominal or this throws ArrayIndexOutOfBoundsException.
        nml.setText(nominal[position]);
        nb.setText(bank[position]);
        jm.setText(jam[position]);
        return rowView;
    }
}
