/*
 * Shows payment categories as cards in a RecyclerView, with each row's name, description, a
 * rotating background color and an icon chosen by keyword from the category name. A tap travels
 * from the card's listener through the view holder to the OnClickKelompokBayar callback given to
 * the constructor, carrying the tapped item and its icon. The adapter holds the caller's list
 * itself, so edits to that list need a notify call before rows change.
 */
package com.LORMEDOR.ppob.Bayar;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class BayarAdapter extends RecyclerView.Adapter<BayarAdapter.DataObjectHolder> {
    private static String LOG_TAG = "BayarAdapter";
    int iconResBayar;
    private OnClickKelompokBayar onClickKelompokBayar;


    /**
     * Receives the tapped category and the drawable shown in its row, so the receiver can show the
     * same icon.
     */
    public interface OnClickKelompokBayar {
        void onClickKelompokBayar(KategoriListResponse.DataKategoryList bayarData, int iconRes);
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView label;
        TextView sublabel;
        ImageView image, imagebg;
        OnClickKelompokBayar onClickKelompokBayar;

        public DataObjectHolder(View itemView, OnClickKelompokBayar onClickKelompokBayar) {
            super(itemView);
            this.onClickKelompokBayar = onClickKelompokBayar;
            cardView = (CardView) itemView.findViewById(R.id.cv);
            label = (TextView) itemView.findViewById(R.id.person_name);
            sublabel = (TextView) itemView.findViewById(R.id.tv_subjudul_bayar_menu);
            image = (ImageView) itemView.findViewById(R.id.person_photo);
            imagebg = (ImageView) itemView.findViewById(R.id.imagebg);

            Utils.showLogI("Adding Listener");

        }

        /**
         * Forwards to the callback passed in at construction; every holder shares the adapter's
         * single callback.
         */
        void onClickListener(KategoriListResponse.DataKategoryList bayarData, int iconRes) {
            onClickKelompokBayar.onClickKelompokBayar(bayarData, iconRes);
        }
    }

    /**
     * The list is stored as given, not copied, and getItemCount follows its size.
     */
    public BayarAdapter(ArrayList<KategoriListResponse.DataKategoryList> myDataset, OnClickKelompokBayar onClickKelompokBayar) {
        mDataset = myDataset;

        this.onClickKelompokBayar = onClickKelompokBayar;
    }

    private ArrayList<KategoriListResponse.DataKategoryList> mDataset;

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pembelian_bayar, parent, false);


        DataObjectHolder dataObjectHolder = new DataObjectHolder(view, onClickKelompokBayar);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {

        holder.label.setText(mDataset.get(position).getKategori());
        // position % 7 cycles through seven colors, so rows 2 and 9 both get entry 2; COLOR_RANDOM
        // needs at least seven entries.
        holder.imagebg.setBackgroundResource(Constants.COLOR_RANDOM[position % 7]);
        holder.sublabel.setText(mDataset.get(position).getDeskripsi());
        String operator = mDataset.get(position).getKategori();
        holder.image.setImageResource(getIconRes(operator));
        // The item is read at the holder's position at click time, so it follows moves since
        // binding, while the icon comes from the name captured here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                holder.onClickListener(mDataset.get(adapterPosition), getIconRes(operator));
            }
        });
    }

    /**
     * Tests keywords in a fixed order and returns the first match, else the launcher icon.
     * Matching is case-sensitive and operator must be non-null: "PLN PASCABAYAR" gives
     * pln_postpaid, "pln" gives ic_launcher.
     */
    int getIconRes(String operator) {
        Log.i("PPOB", "getIconRes: " + operator);
        int iconResBayar = R.mipmap.ic_launcher;
        if (operator.contains("ASURANSI"))
            iconResBayar = R.mipmap.asuransi;
        else if (operator.contains("MULTI"))
            iconResBayar = R.mipmap.multifinance;
        else if (operator.contains("PBB"))
            iconResBayar = R.mipmap.pbb;
        else if (operator.contains("PDAM"))
            iconResBayar = R.mipmap.pdam;
        else if (operator.contains("PLN"))
            iconResBayar = R.mipmap.pln_postpaid;
        else if (operator.contains("TELEPON"))
            iconResBayar = R.mipmap.smartphone2;
        else if (operator.contains("TV"))
            iconResBayar = R.mipmap.tv_postpaid_big;

        return iconResBayar;
    }


    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return mDataset.size();
    }
}
