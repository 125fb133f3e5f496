/*
 * ArrayAdapter whose row count comes from nominal. Each getView call inflates
 * row_mitra_bonus_transaksi afresh and returns it, while bank and jam are only stored.
 */
package com.BRIREREX.ppob.AjakMitra;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.BRIREREX.ppob.R;

public class MitraBonusTransaksiAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] nominal;
    private final String[] bank;
    private final String[] jam;

    public MitraBonusTransaksiAdapter(Activity context, String[] nominal,
                                      String[] bank,
                                      String[] jam) {
        super(context, R.layout.row_mitra_bonus_transaksi, nominal);

        this.context = context;
        this.nominal = nominal;
        this.bank = bank;
        this.jam = jam;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent the attach flag has no effect, and the layout root's size attributes
        // are not applied.
        View rowView = inflater.inflate(R.layout.row_mitra_bonus_transaksi, null, true);

        return rowView;
    }
}
