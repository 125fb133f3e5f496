/*
 * Shows purchase categories as cards in the same row layout as the payment list, with an icon
 * chosen from the category name and a background colour that repeats every seven rows. The
 * callback given to the adapter is passed to each holder. A card tap sends the tapped category and
 * its icon to onKelompokClicked. The adapter reads the caller's list directly, so its size and
 * items drive what is shown.
 */
package com.BRIREREX.ppob.Bayar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class BeliAdapter extends RecyclerView.Adapter<BeliAdapter.DataObjectHolder> {
    private ArrayList<KategoriListResponse.DataKategoryList> mDataset;
    int imageIcon;
    private OnBeliKelompokClicked onBeliKelompokClicked;

    /**
     * Caches the row's views when it is created, so onBindViewHolder only fills them in.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView label;
        TextView sublabel;
        ImageView image;
        ImageView imagebg;
        CardView cardView;
        OnBeliKelompokClicked onBeliKelompokClicked;

        public DataObjectHolder(View itemView, OnBeliKelompokClicked onBeliKelompokClicked) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv);
            label = itemView.findViewById(R.id.person_name);
            sublabel = itemView.findViewById(R.id.tv_subjudul_bayar_menu);
            image = itemView.findViewById(R.id.person_photo);
            imagebg = itemView.findViewById(R.id.imagebg);
            this.onBeliKelompokClicked = onBeliKelompokClicked;
        }

        /**
         * Despite its name, this sets no listener; it fires the stored callback once with the
         * given data.
         */
        void setOnClickKelompok(KategoriListResponse.DataKategoryList dataKategoryList, int iconRes) {
            onBeliKelompokClicked.onKelompokClicked(dataKategoryList, iconRes);
        }
    }

    public BeliAdapter(ArrayList<KategoriListResponse.DataKategoryList> myDataset, OnBeliKelompokClicked onBeliKelompokClicked) {
        mDataset = myDataset;
        this.onBeliKelompokClicked = onBeliKelompokClicked;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pembelian_bayar, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view, onBeliKelompokClicked);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // The item is fetched once and reused for the label, icon and description of this row.
        final KategoriListResponse.DataKategoryList dataKategoryList = mDataset.get(position);
        holder.label.setText(dataKategoryList.getKategori());
        // position % 7 repeats the colours, so rows 0 and 7 share COLOR_RANDOM[0].
        holder.imagebg.setBackgroundResource(Constants.COLOR_RANDOM[position % 7]);
        final String kategori = dataKategoryList.getKategori();
        holder.image.setImageResource(getIconRes(kategori));
        holder.sublabel.setText(dataKategoryList.getDeskripsi());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the holder's position at tap time, not the bound position, so
                // a shifted list still reports the row that was tapped.
                holder.setOnClickKelompok(mDataset.get(holder.getAdapterPosition()), getIconRes(kategori));
            }
        });
    }

    /**
     * Matches case-sensitive substrings in this order, first hit wins. "PAKET PULSA" gives
     * paket_internet because PAKET is checked before PULSA, and any name with no match keeps
     * ic_launcher_sibisnis.
     */
    int getIconRes(String kategori) {
        Utils.showLogI("getIconRes: " + kategori);

        int imageIcon = R.mipmap.ic_launcher_sibisnis;
        if (kategori.contains("GAME")) {
            imageIcon = R.mipmap.games_icon;
        } else if (kategori.contains("PAKET")) {
            imageIcon = R.mipmap.paket_internet;
        } else if (kategori.contains("PLN")) {
            imageIcon = R.mipmap.opr_pln;
        } else if (kategori.contains("PULSA")) {
            imageIcon = R.mipmap.pulsa_regular_big;
        } else if (kategori.contains("TV VOUCHER")) {
            imageIcon = R.mipmap.tv_icon_big;
        }

        return imageIcon;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The host implements this to open the screen for the chosen category.
     */
    public interface OnBeliKelompokClicked {
        void onKelompokClicked(KategoriListResponse.DataKategoryList dataKategoryList, int iconRes);
    }
}
