/*
 * RecyclerView adapter over a fixed list of PesanDetailData. Each holder looks up its four views
 * once at creation, and binding only copies the picture, name, text and time into them. The holder
 * itself handles clicks. It reads the adapter's listener at click time, so a listener set after
 * rows exist still receives taps.
 */
package com.BRIREREX.ppob.Pesan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;

/**
 * Rows of a conversation; a tap goes to the listener set with setOnItemClickListener.
 */
public class PesanDetailAdapter extends RecyclerView.Adapter<PesanDetailAdapter.DataObjectHolder> {
    private ArrayList<PesanDetailData> mDataset;
    /**
     * Optional; while null, taps on rows are ignored.
     */
    private MyClickListener myClickListener;

    public PesanDetailAdapter(ArrayList<PesanDetailData> myDataset) {
        mDataset = myDataset;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pesan_detail, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        PesanDetailData data = mDataset.get(position);
        // getImage is passed as a drawable resource id, so it must name an existing drawable.
        holder.iv_foto.setImageResource(data.getImage());
        holder.tv_nama.setText(data.getNama());
        holder.tv_pesan.setText(data.getPesan());
        holder.tv_waktu.setText(data.getWaktu());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_foto;
        TextView tv_nama, tv_pesan, tv_waktu;

        DataObjectHolder(View itemView) {
            super(itemView);
            iv_foto = (ImageView) itemView.findViewById(R.id.iv_foto);
            tv_nama = (TextView) itemView.findViewById(R.id.tv_nama);
            tv_pesan = (TextView) itemView.findViewById(R.id.tv_pesan);
            tv_waktu = (TextView) itemView.findViewById(R.id.tv_waktu);
            // Registered once per holder, so a recycled holder keeps working without another
            // listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                // getAdapterPosition gives the row's current place, not the one it was bound at.
                // It can be RecyclerView.NO_POSITION (-1) while a layout update is pending, and
                // the listener receives it unchanged.
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
