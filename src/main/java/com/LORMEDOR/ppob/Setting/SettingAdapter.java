/*
 * Supplies the settings list rows, filling each row_setting view with the title and subtitle found
 * at the row's index in two parallel arrays.
 */
package com.LORMEDOR.ppob.Setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

public class SettingAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] itemname;
    private final String[] itemnameSmall;
    /**
     * Passing itemname to the superclass makes the row count equal to its length, and
     * itemnameSmall is read at the same position.
     */
    public SettingAdapter(Activity context, String[] itemname, String[] itemnameSmall) {
        super(context, R.layout.row_setting, itemname);
        this.context=context;
        this.itemname=itemname;
        this.itemnameSmall=itemnameSmall;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Inflates a fresh row on every call instead of reusing the recycled view. With a null
        // root, the attach flag has no effect.
        View rowView=inflater.inflate(R.layout.row_setting, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.tv_judul_setting);
        TextView txtTitleSmall = (TextView) rowView.findViewById(R.id.tv_subjudul_setting);

        txtTitle.setText(itemname[position]);
        txtTitleSmall.setText(itemnameSmall[position]);

        return rowView;

    }
}
