/*
 * ArrayAdapter whose row count comes from the nominal array handed to super. getView inflates a
 * new row_mitra_bonus_transaksi layout on every call, without reusing the recycled view, and
 * returns it as inflated.
 */
package com.LORMEDOR.ppob.AjakMitra;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.LORMEDOR.ppob.R;

public class MitraBonusTransaksiAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] nominal;
    private final String[] bank;
    private final String[] jam;

    public MitraBonusTransaksiAdapter(Activity context, String[] nominal, String[] bank, String[] jam) {
        super(context, R.layout.row_mitra_bonus_transaksi, nominal);
        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null root the attachToRoot flag has no effect, so the row is returned unattached
        // and without parent layout params.
        View rowView = inflater.inflate(R.layout.row_mitra_bonus_transaksi, null, true);

        return rowView;
    }
}
