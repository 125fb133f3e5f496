package com.BRIREREX.ppob.AjakMitra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Contact rows for the invite screen. filter narrows the given list in place, so the caller's
 * list and the rows shown keep the same positions.
 */
public class SelectUserAdapter extends BaseAdapter {
    List<SelectUser> selectUsers;
    ArrayList<SelectUser> allUsers = new ArrayList<>();
    Context context;

    public SelectUserAdapter(List<SelectUser> selectUsers, Context context) {
        this.selectUsers = selectUsers;
        this.context = context;
        allUsers.addAll(selectUsers);
    }

    @Override
    public int getCount() {
        return selectUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return selectUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_select_user, parent, false);
        }
        SelectUser selectUser = selectUsers.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(selectUser.getName());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(selectUser.getPhone());
        return view;
    }

    /**
     * Keeps the contacts whose name or number contains the text; an empty text shows them all.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        selectUsers.clear();
        for (SelectUser selectUser : allUsers) {
            if (charText.isEmpty()
                    || String.valueOf(selectUser.getName()).toLowerCase(Locale.getDefault()).contains(charText)
                    || selectUser.getPhone().contains(charText)) {
                selectUsers.add(selectUser);
            }
        }
        notifyDataSetChanged();
    }
}
