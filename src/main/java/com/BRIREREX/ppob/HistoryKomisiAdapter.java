/*
 * Adapts commission history rows for a RecyclerView. updateDataKomisi swaps in a whole new list
 * and redraws every row. Each bind fills four text views from the entry at that position,
 * formatting the amount with Utils.getRupiahDisplay.
 */
package com.BRIREREX.ppob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.HistoryKomisiResponse;

import java.util.ArrayList;

public class HistoryKomisiAdapter extends RecyclerView.Adapter<HistoryKomisiAdapter.KomisiViewHolder>{

    /**
     * Starts empty so getItemCount returns 0 before the first update; updateDataKomisi stores the
     * caller's list itself, and a null argument would make getItemCount throw.
     */
    ArrayList<HistoryKomisiResponse.DataHistoryKomisi> dataHistoryKomisis =new ArrayList<>();
    Context context;

    public HistoryKomisiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public KomisiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row XML's own layout_ attributes are not applied, so the
        // RecyclerView gives the row default layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.row_history_komisi,null);
        KomisiViewHolder komisiViewHolder = new KomisiViewHolder(view);
        return komisiViewHolder;
    }

    @Override
    public void onBindViewHolder(KomisiViewHolder holder, int position) {

        // The holder keeps no view references, so all four text views are looked up again on every
        // bind.
        View view = holder.itemView;
        HistoryKomisiResponse.DataHistoryKomisi dataHistoryKomisi = dataHistoryKomisis.get(position);

        ((TextView)view.findViewById(R.id.keteranganHistory)).setText(dataHistoryKomisi.getKeterangan());
        ((TextView)view.findViewById(R.id.tanggalKomisi)).setText(dataHistoryKomisi.getTanggal());
        ((TextView)view.findViewById(R.id.jumlahKomisi)).setText(Utils.getRupiahDisplay(dataHistoryKomisi.getJumlah(),false));
        ((TextView)view.findViewById(R.id.jenisKomisi)).setText(dataHistoryKomisi.getJenis());

    }

    public void updateDataKomisi(ArrayList<HistoryKomisiResponse.DataHistoryKomisi> dataHistoryKomisis ) {
        this.dataHistoryKomisis = dataHistoryKomisis;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataHistoryKomisis.size();
    }

    class KomisiViewHolder extends RecyclerView.ViewHolder {
        public KomisiViewHolder(View itemView) {
            super(itemView);

        }
    }
}
