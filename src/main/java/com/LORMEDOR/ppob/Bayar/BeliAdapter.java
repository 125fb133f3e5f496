/*
 * Lists purchase categories as cards in a RecyclerView, reusing the payment row layout with name,
 * description, rotating color and a keyword-based icon. Each holder keeps the
 * OnBeliKelompokClicked callback from the adapter; a card tap calls setOnClickKelompok, which
 * passes the tapped item and its icon to that callback. The caller's list is stored without
 * copying, so changing it calls for a notify call.
 */
package com.LORMEDOR.ppob.Bayar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.KategoriListResponse;
import com.LORMEDOR.ppob.Constants;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;

import java.util.ArrayList;

public class BeliAdapter extends RecyclerView.Adapter<BeliAdapter.DataObjectHolder> {
    int imageIcon;

    public interface OnBeliKelompokClicked {

        /**
         * Gets the tapped category and the icon resource shown in its row.
         */
        void onKelompokClicked(KategoriListResponse.DataKategoryList dataKategoryList, int iconRes);
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView label;
        TextView sublabel;
        ImageView image, imagebg;
        OnBeliKelompokClicked onBeliKelompokClicked;

        public DataObjectHolder(View itemView, OnBeliKelompokClicked onBeliKelompokClicked) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv);
            label = (TextView) itemView.findViewById(R.id.person_name);
            sublabel = (TextView) itemView.findViewById(R.id.tv_subjudul_bayar_menu);
            image = (ImageView) itemView.findViewById(R.id.person_photo);
            imagebg = (ImageView) itemView.findViewById(R.id.imagebg);
            this.onBeliKelompokClicked = onBeliKelompokClicked;

        }

        /**
         * Calls the stored callback at once with the tapped item and its icon; it registers
         * nothing.
         */
        void setOnClickKelompok(KategoriListResponse.DataKategoryList dataKategoryList, int iconRes) {
            onBeliKelompokClicked.onKelompokClicked(dataKategoryList, iconRes);
        }

    }

    public BeliAdapter(ArrayList<KategoriListResponse.DataKategoryList> myDataset, OnBeliKelompokClicked onBeliKelompokClicked) {
        mDataset = myDataset;
        this.onBeliKelompokClicked = onBeliKelompokClicked;
    }

    private ArrayList<KategoriListResponse.DataKategoryList> mDataset;
    private OnBeliKelompokClicked onBeliKelompokClicked;

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pembelian_bayar, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view, onBeliKelompokClicked);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        // Fetches the item once and uses it for every field of the row.
        KategoriListResponse.DataKategoryList dataKategoryList = mDataset.get(position);

        holder.label.setText(dataKategoryList.getKategori());

        // Rows whose positions differ by seven share a color, for example 0 and 7.
        holder.imagebg.setBackgroundResource(Constants.COLOR_RANDOM[position % 7]);

        // Kept final so the click listener can compute the same icon later.
        final String kategori = dataKategoryList.getKategori();
        holder.image.setImageResource(getIconRes(kategori));
        holder.sublabel.setText(dataKategoryList.getDeskripsi());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item comes from the holder's current position, so it stays right if rows
                // moved after binding.
                holder.setOnClickKelompok(mDataset.get(holder.getAdapterPosition()), getIconRes(kategori));
            }
        });

    }

    /**
     * The first keyword found wins, so a name containing both "PAKET" and "PULSA" gets
     * paket_internet. "TV VOUCHER" must appear as the whole phrase, so "TV" alone falls back to
     * ic_launcher_sibisnis; the test is case-sensitive and kategori must be non-null.
     */
    int getIconRes(String kategori) {
        Utils.showLogI("getIconRes: " + kategori);
        int imageIcon = R.mipmap.ic_launcher_sibisnis;
        if (kategori.contains("GAME"))
            imageIcon = R.mipmap.games_icon;
        else if (kategori.contains("PAKET"))
            imageIcon = R.mipmap.paket_internet;
        else if (kategori.contains("PLN"))
            imageIcon = R.mipmap.opr_pln;
        else if (kategori.contains("PULSA"))
            imageIcon = R.mipmap.pulsa_regular_big;
        else if (kategori.contains("TV VOUCHER"))
            imageIcon = R.mipmap.tv_icon_big;

        return imageIcon;
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
