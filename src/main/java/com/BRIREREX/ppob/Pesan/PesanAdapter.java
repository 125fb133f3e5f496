/*
 * Adapter for a list-style widget over the message list passed in at construction. getView reuses
 * a recycled row when one is given and inflates row_pesan only otherwise. It then fills three
 * TextViews from the message at that position.
 */
package com.BRIREREX.ppob.Pesan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.PesanResponseModel;
import com.BRIREREX.ppob.R;

import java.util.ArrayList;

/**
 * Message rows: title, text and date of each message from the server.
 */
public class PesanAdapter extends BaseAdapter {
    Context context;
    /**
     * Must not be null, since getCount reads its size. The list is kept as passed and has no
     * setter.
     */
    ArrayList<PesanResponseModel.DataPesan> data;

    public PesanAdapter(Context context, ArrayList<PesanResponseModel.DataPesan> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items before a row are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three TextViews, so only their texts are replaced.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_pesan, parent, false);
        }
        PesanResponseModel.DataPesan pesan = data.get(position);
        ((TextView) view.findViewById(R.id.tv_judul_pesan)).setText(pesan.getJudul());
        ((TextView) view.findViewById(R.id.tv_isi_pesan)).setText(pesan.getIsi());
        ((TextView) view.findViewById(R.id.tv_tanggal_pesan)).setText(pesan.getTanggal());
        return view;
    }
}
