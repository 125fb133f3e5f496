/*
 * Shows payment categories as cards, each with its name, description, an icon chosen from the name
 * and a background colour that repeats every seven rows. The adapter reads straight from the list
 * it was given, so changes the caller makes to that list appear after a notify call. The callback
 * passed in is handed to every holder, and a card tap sends it the tapped category with its icon.
 */
package com.BRIREREX.ppob.Bayar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.KategoriListResponse;
import com.BRIREREX.ppob.Constants;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import java.util.ArrayList;

public class BayarAdapter extends RecyclerView.Adapter<BayarAdapter.DataObjectHolder> {
    private static String LOG_TAG = "BayarAdapter";
    private ArrayList<KategoriListResponse.DataKategoryList> mDataset;
    int iconResBayar;
    private OnClickKelompokBayar onClickKelompokBayar;

    /**
     * Finds the row's views once, when the holder is created, so binding a recycled row only sets
     * values.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder{
        TextView label;
        TextView sublabel;
        ImageView image;
        ImageView imagebg;
        CardView cardView;
        OnClickKelompokBayar onClickKelompokBayar;

        public DataObjectHolder(View itemView, OnClickKelompokBayar onClickKelompokBayar) {
            super(itemView);
            this.onClickKelompokBayar = onClickKelompokBayar;
            cardView = itemView.findViewById(R.id.cv);
            label = itemView.findViewById(R.id.person_name);
            sublabel = itemView.findViewById(R.id.tv_subjudul_bayar_menu);
            image = itemView.findViewById(R.id.person_photo);
            imagebg = itemView.findViewById(R.id.imagebg);
            Utils.showLogI("Adding Listener");
        }

        /**
         * Only passes the data on to the callback given at construction; the holder does nothing
         * else on a tap.
         */
        void onClickListener(KategoriListResponse.DataKategoryList bayarData, int iconRes) {
            onClickKelompokBayar.onClickKelompokBayar(bayarData, iconRes);
        }
    }

    public BayarAdapter(ArrayList<KategoriListResponse.DataKategoryList> myDataset, OnClickKelompokBayar onClickKelompokBayar) {
        mDataset = myDataset;
        this.onClickKelompokBayar = onClickKelompokBayar;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pembelian_bayar, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view, onClickKelompokBayar);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        holder.label.setText(mDataset.get(position).getKategori());
        // The index wraps every seven rows: position 9 gives 9 % 7 = 2, the same colour as
        // position 2. COLOR_RANDOM needs at least seven entries.
        holder.imagebg.setBackgroundResource(Constants.COLOR_RANDOM[position % 7]);
        holder.sublabel.setText(mDataset.get(position).getDeskripsi());
        final String operator = mDataset.get(position).getKategori();
        holder.image.setImageResource(getIconRes(operator));
        // The listener is replaced on every bind because holders are reused for other positions.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at the holder's current adapter position, so it still matches
                // the row if the list shifted after binding. The icon comes from the name captured
                // when the row was bound.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                holder.onClickListener(mDataset.get(adapterPosition), getIconRes(operator));
            }
        });
    }

    /**
     * Picks an icon by case-sensitive substring, checked in order with the first match winning.
     * "PLN PASCABAYAR" gives pln_postpaid, a name holding both "MULTI" and "PLN" gives
     * multifinance, and "pln" or any unmatched name falls back to ic_launcher.
     */
    int getIconRes(String operator) {
        Log.i("PPOB", "getIconRes: " + operator);
        int iconResBayar = R.mipmap.ic_launcher;
        if (operator.contains("ASURANSI")) {
            iconResBayar = R.mipmap.asuransi;
        } else if (operator.contains("MULTI")) {
            iconResBayar = R.mipmap.multifinance;
        } else if (operator.contains("PBB")) {
            iconResBayar = R.mipmap.pbb;
        } else if (operator.contains("PDAM")) {
            iconResBayar = R.mipmap.pdam;
        } else if (operator.contains("PLN")) {
            iconResBayar = R.mipmap.pln_postpaid;
        } else if (operator.contains("TELEPON")) {
            iconResBayar = R.mipmap.smartphone2;
        } else if (operator.contains("TV")) {
            iconResBayar = R.mipmap.tv_postpaid_big;
        }
        return iconResBayar;
    }

    @Override
    public int getItemCount() {
        // The count always follows the size of the shared list, so that list must not be null.
        return mDataset.size();
    }

    /**
     * Implemented by the host screen to get the tapped category and the icon shown for it.
     */
    public interface OnClickKelompokBayar {
        void onClickKelompokBayar(KategoriListResponse.DataKategoryList bayarData, int iconRes);
    }
}
