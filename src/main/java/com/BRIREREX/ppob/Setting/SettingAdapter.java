/*
 * Builds each settings row by inflating row_setting and filling its title and subtitle from two
 * parallel arrays at the same index. The row count comes from itemname, which is handed to
 * ArrayAdapter.
 */
package com.BRIREREX.ppob.Setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

public class SettingAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] itemname;
    private final String[] itemnameSmall;

    public SettingAdapter (Activity context, String[] itemname, String[] itemnameSmall) {
        // Passing itemname to super sets the adapter's count to its length, so itemnameSmall needs
        // at least that many entries.
        super (context, R.layout.row_setting, itemname);

        this.context=context;
        this.itemname=itemname;
        this.itemnameSmall=itemnameSmall;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View rowView=inflater.inflate(R.layout.row_setting, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.tv_judul_setting);
        TextView txtTitleSmall = (TextView) rowView.findViewById(R.id.tv_subjudul_setting);

        txtTitle.setText(itemname[position]);
        txtTitleSmall.setText(itemnameSmall[position]);

        return rowView;

    }
}
