/*
 * BaseAdapter behind the partner ListView. It starts with an empty list, so getCount is 0 and no
 * row is drawn until updateDataMitra stores a response, takes its friends list and notifies the
 * ListView. getView then reuses recycled rows through a ViewHolder tag, fills name, contact and
 * city, and loads the avatar with Picasso from the response's base URL plus each entry's image
 * path.
 */
package com.LORMEDOR.ppob.AjakMitra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.MItraListResponse;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AjakMitraAdapter extends BaseAdapter{

    LayoutInflater inflater;
    Context mContext;
    OnClickMitraDetail onClickMitraDetail;
    /**
     * Stays null until updateDataMitra runs; getView reads the image base URL from it, which is
     * only reached once rows exist.
     */
    MItraListResponse mItraListResponse;
    private ArrayList<MItraListResponse.FriendsData> arraylist;

    public AjakMitraAdapter(Context context, OnClickMitraDetail onClickMitraDetail) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.onClickMitraDetail = onClickMitraDetail;
        this.arraylist = new ArrayList<MItraListResponse.FriendsData>();
    }

    /**
     * Caches the four child views so recycled rows skip repeated findViewById lookups.
     */
    public class ViewHolder {
        TextView nama;
        TextView noHandphone;
        TextView kota;
        ImageView profileImage;
    }

    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public MItraListResponse.FriendsData getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data updates.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_ajak_mitra, null);
            holder.nama = (TextView) view.findViewById(R.id_2.tv_nama);
            holder.noHandphone = (TextView) view.findViewById(R.id_2.tv_handphone);
            holder.kota = (TextView) view.findViewById(R.id_2.tv_kota);
            holder.profileImage = (ImageView) view.findViewById(R.id_2.icon_pesan);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        final MItraListResponse.FriendsData datumRoot = arraylist.get(position);
        holder.nama.setText(datumRoot.getNama());
        holder.noHandphone.setText(datumRoot.getKontak());
        holder.kota.setText(datumRoot.getKota());
        // A recycled row with a null image has its pending load cancelled and its picture cleared.
        if (datumRoot.getImage() != null){
            Utils.showLogI("getView: " + mItraListResponse.getData().getBaseurl() + datumRoot.getImage());
            // The URL is plain concatenation with no separator added, e.g. base "img/" and image
            // "a.jpg" load "img/a.jpg".
            Picasso.with(mContext).load(mItraListResponse.getData().getBaseurl() + datumRoot.getImage()).into(holder.profileImage);
        } else {
            Picasso.with(mContext).cancelRequest(holder.profileImage);
            holder.profileImage.setImageDrawable(null);
        }

        return view;
    }

    public void updateDataMitra(MItraListResponse mItraListResponse) {
        this.mItraListResponse = mItraListResponse;
        // The list from the response is held by reference and replaces the previous rows in full.
        arraylist = mItraListResponse.getData().getFriends();
        // Makes the ListView call getCount and getView again with the new rows.
        notifyDataSetChanged();
    }

    public interface OnClickMitraDetail {
        void onClick(MItraListResponse.FriendsData friendsData);
    }
}
