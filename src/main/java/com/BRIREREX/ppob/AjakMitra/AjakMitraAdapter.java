/*
 * Feeds the partner list view from a partner-list response. updateDataMitra takes the response's
 * friends list as the shown rows and keeps a separate copy, allFriends, as the unfiltered set.
 * filter empties the rows and refills them from that copy. getView reuses row views through
 * ViewHolder and loads each avatar with Picasso from the stored response's base URL plus the
 * friend's image path.
 */
package com.BRIREREX.ppob.AjakMitra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.MItraListResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class AjakMitraAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    MItraListResponse mItraListResponse;

    /**
     * Rows currently shown. After updateDataMitra this is the response's own list, which filter
     * clears and refills in place.
     */
    private ArrayList<MItraListResponse.FriendsData> arraylist;
    /**
     * Unfiltered copy taken in updateDataMitra. It has to be a separate list, since filter clears
     * arraylist before reading this one.
     */
    private ArrayList<MItraListResponse.FriendsData> allFriends = new ArrayList<>();

    OnClickMitraDetail onClickMitraDetail;

    public interface OnClickMitraDetail{
        void onClick(MItraListResponse.FriendsData friendsData);
    }

    public AjakMitraAdapter(Context context, OnClickMitraDetail onClickMitraDetail) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.onClickMitraDetail = onClickMitraDetail;
        this.arraylist = new ArrayList<MItraListResponse.FriendsData>();
    }

    public class ViewHolder {
        TextView nama;
        TextView noHandphone;
        TextView kota;

        ImageView profileImage;
    }

    @Override
    public int getCount() { return arraylist.size(); }

    @Override
    public MItraListResponse.FriendsData getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current rows, so the same partner gets a different id once the
        // list is filtered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_ajak_mitra, null);

            holder.nama = (TextView) view.findViewById(R.id.tv_nama);
            holder.noHandphone = (TextView) view.findViewById(R.id.tv_handphone);
            holder.kota = (TextView) view.findViewById(R.id.tv_kota);

            holder.profileImage = (ImageView) view.findViewById(R.id.icon_pesan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MItraListResponse.FriendsData friendsData = arraylist.get(position);

        holder.nama.setText(friendsData.getNama());
        holder.noHandphone.setText(friendsData.getKontak());
        holder.kota.setText(friendsData.getKota());

        // The avatar is loaded only when an image path exists; otherwise the row's picture is
        // cleared.
        if (friendsData.getImage() != null){
            // The URL joins base URL and image path with no separator, so one of them must supply
            // the slash. getView runs only once rows exist, after updateDataMitra has stored the
            // response.
            Utils.showLogI("getView: "+mItraListResponse.getData().getBaseurl()+friendsData.getImage());
            Picasso.with(mContext).load(mItraListResponse.getData().getBaseurl()+friendsData.getImage()).into(holder.profileImage);
        } else {
            // Cancelling first stops an earlier load meant for this recycled view from landing in
            // the row after it is cleared.
            Picasso.with(mContext).cancelRequest(holder.profileImage);
            holder.profileImage.setImageDrawable(null);
        }



        return view;
    }

    public void updateDataMitra(MItraListResponse mItraListResponse) {
        this.mItraListResponse = mItraListResponse;
        this.arraylist = mItraListResponse.getData().getFriends();
        allFriends = new ArrayList<>(arraylist);
        notifyDataSetChanged();
    }

    /**
     * Narrows the response's list in place to the partners whose name or number holds the text, so
     * the caller's list and the rows shown keep the same positions; an empty text shows them all.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        arraylist.clear();
        for (MItraListResponse.FriendsData friendsData : allFriends) {
            // String.valueOf turns a null name or number into the text null, so neither throws.
            // The number is compared without lowercasing.
            if (charText.isEmpty()
                    || String.valueOf(friendsData.getNama()).toLowerCase(Locale.getDefault()).contains(charText)
                    || String.valueOf(friendsData.getKontak()).contains(charText)) {
                arraylist.add(friendsData);
            }
        }
        notifyDataSetChanged();
    }
}
