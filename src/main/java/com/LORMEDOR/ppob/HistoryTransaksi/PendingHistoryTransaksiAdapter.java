package com.LORMEDOR.ppob.HistoryTransaksi;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

/**
 * Adapter for pending history rows. The row count comes from nominal; each row shows the nominal,
 * bank and jam at its position.
 */
public class PendingHistoryTransaksiAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] nominal, bank, jam;


    public PendingHistoryTransaksiAdapter(Activity context, String[] nominal, String[] bank, String[] jam) {
        super(context, R.layout.row_history_transaksi_pending, nominal);
        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;

    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Each call inflates a fresh row, with the icon tinted and the row's amount, bank and time.
        View rowView=inflater.inflate(R.layout.row_history_transaksi_pending, null, true);

        ImageView iv_sisa_saldo=(ImageView)rowView.findViewById(R.id.iv_sisa_saldo);
        // parseColor takes the #RRGGBB form. A malformed string would throw.
        iv_sisa_saldo.setColorFilter(Color.parseColor("#939393"));
        ((TextView)rowView.findViewById(R.id.tv_nominal)).setText(nominal[position]);
        ((TextView)rowView.findViewById(R.id.tv_bank)).setText(bank[position]);
        ((TextView)rowView.findViewById(R.id.tv_jam)).setText(jam[position]);
        return rowView;
    }

}
