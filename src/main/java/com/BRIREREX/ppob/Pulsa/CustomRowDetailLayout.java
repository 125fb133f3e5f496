/*
 * A LinearLayout that shows one title and value pair by inflating layout_detail_pulsa and adding
 * that view as its only child.
 */
package com.BRIREREX.ppob.Pulsa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BRIREREX.ppob.R;

public class CustomRowDetailLayout extends LinearLayout {

    TextView titleText, valueText;

    /**
     * Fills both TextViews at once, so rows built in code need no further calls; the inflated view
     * is created with a null parent, so its root layout_* attributes are not applied.
     */
    public CustomRowDetailLayout(Context context, String title, String value) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_detail_pulsa, null);
        titleText = (TextView) v.findViewById(R.id.title);
        titleText.setText(title);
        valueText = (TextView) v.findViewById(R.id.value);
        valueText.setText(value);
        addView(v);
    }

    /**
     * Inflates the same row but leaves both texts empty, so titleText and valueText must be set by
     * the caller afterwards.
     */
    public CustomRowDetailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_detail_pulsa, null);
        titleText = (TextView) v.findViewById(R.id.title);
        valueText = (TextView) v.findViewById(R.id.value);
        addView(v);
    }
}
