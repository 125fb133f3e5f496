/*
 * Turns each index of four parallel string arrays into one inflated row_notifikasi_tagihan view
 * showing a title, subtitle, price and date. Only itemname goes to the ArrayAdapter superclass, so
 * it alone sets the row count.
 */
package com.BRIREREX.ppob.NotifikasiTagihan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

public class NotifikasiTagihanAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;
    private final String[] itemnameSmall;
    private final String[] tanggal;
    private final String[] harga;

    public NotifikasiTagihanAdapter(Activity context, String[] itemname, String[] itemnameSmall, String[] tanggal, String[] harga) {
        super(context, R.layout.row_notifikasi_tagihan, itemname);

        this.context=context;
        this.itemname=itemname;
        this.itemnameSmall=itemnameSmall;
        this.tanggal=tanggal;
        this.harga=harga;
    }

    /**
     * Inflates a new row on every call, and the passed-in view is not used. position indexes all
     * four arrays, so an itemnameSmall, tanggal or harga shorter than itemname throws
     * ArrayIndexOutOfBoundsException for the later rows.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.row_notifikasi_tagihan, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.tv_judul_notif);
        TextView txtTitleSmall = (TextView) rowView.findViewById(R.id.tv_subjudul_notif);
        TextView txtHarga = (TextView) rowView.findViewById(R.id.tv_harga);
        TextView txtTanggal = (TextView) rowView.findViewById(R.id.tv_tanggal);

        txtTitle.setText(itemname[position]);
        txtTitleSmall.setText(itemnameSmall[position]);
        txtHarga.setText(harga[position]);
        txtTanggal.setText(tanggal[position]);

        return rowView;

    };
}
