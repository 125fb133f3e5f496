/*
 * Shows deposit history rows in a ListView. The constructor takes three parallel string arrays,
 * and getView fills one row layout per position with the amount, bank and time found at that
 * index.
 */
package com.LORMEDOR.ppob.HistoryTransaksi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

public class DepositHistoryTransaksiAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] nominal, bank, jam;

    /**
     * nominal is also handed to ArrayAdapter, so its length sets the row count. bank and jam are
     * read at the same index, so each must be at least as long as nominal.
     */
    public DepositHistoryTransaksiAdapter(Activity context, String[] nominal, String[] bank, String[] jam) {
        super(context, R.layout.row_history_transaksi_deposit, nominal);
        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call instead of reusing the view argument, so each row
        // starts from the layout's own defaults before its three texts are set.
        View rowView=inflater.inflate(R.layout.row_history_transaksi_deposit, null, true);

        TextView nml =(TextView) rowView.findViewById(R.id.tv_nominal_transfer_payment);
        TextView nb =(TextView) rowView.findViewById(R.id.tv_nama_bank);
        TextView jm =(TextView) rowView.findViewById(R.id.tv_jam);

        nml.setText(nominal[position]);
        nb.setText(bank[position]);
        jm.setText(jam[position]);
        return rowView;
    }
}
