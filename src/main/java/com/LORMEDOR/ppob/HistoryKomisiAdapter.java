/*
 * Binds commission history rows for the RecyclerView in HistoryKomisiActivity. Rows are inflated
 * from row_history_komisi, and each bind looks up four text views by id and fills them from the
 * item at that position. updateDataKomisi swaps the whole list at once.
 */
package com.LORMEDOR.ppob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.HistoryKomisiResponse;

import java.util.ArrayList;

public class HistoryKomisiAdapter extends RecyclerView.Adapter<HistoryKomisiAdapter.KomisiViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first successful load.
     */
    ArrayList<HistoryKomisiResponse.DataHistoryKomisi> dataHistoryKomisis = new ArrayList<>();
    Context context;

    public HistoryKomisiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public KomisiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_history_komisi,null);
        KomisiViewHolder komisiViewHolder = new KomisiViewHolder(view);
        return komisiViewHolder;
    }

    @Override
    public void onBindViewHolder(KomisiViewHolder holder, int position) {
        View view = holder.itemView;
        HistoryKomisiResponse.DataHistoryKomisi dataHistoryKomisi = dataHistoryKomisis.get(position);
        ((TextView)view.findViewById(R.id.keteranganHistory)).setText(dataHistoryKomisi.getKeterangan());
        ((TextView)view.findViewById(R.id.tanggalKomisi)).setText(dataHistoryKomisi.getTanggal());
        ((TextView)view.findViewById(R.id.jumlahKomisi)).setText(Utils.getRupiahDisplay(dataHistoryKomisi.getJumlah(),false));
        ((TextView)view.findViewById(R.id.jenisKomisi)).setText(dataHistoryKomisi.getJenis());
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row; the list must be
     * non-null because getItemCount calls size on it.
     */
    public void updateDataKomisi(ArrayList<HistoryKomisiResponse.DataHistoryKomisi> dataHistoryKomisis){
        this.dataHistoryKomisis = dataHistoryKomisis;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataHistoryKomisis.size();
    }

    class KomisiViewHolder extends RecyclerView.ViewHolder{
        public KomisiViewHolder(View itemView) {
            super(itemView);
        }
    }
}
