/*
 * Builds a one-row detail view by inflating layout_detail_pulsa and adding it as the only child of
 * this LinearLayout, keeping references to its title and value TextViews so the first constructor
 * can fill them.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LORMEDOR.ppob.R;

public class CustomRowDetailLayout extends LinearLayout{
    TextView titleText,valueText;

    public CustomRowDetailLayout(Context context,String title,String value){
        super(context);

        LayoutInflater vi = LayoutInflater.from(context);

        // Inflating with a null parent means the row's own layout parameters from XML are not
        // applied; addView below then gives it default ones.
        View v = vi.inflate(R.layout.layout_detail_pulsa, null);

        titleText = (TextView) v.findViewById(R.id.title);
        titleText.setText(title);
        valueText = (TextView) v.findViewById(R.id.value);
        valueText.setText(value);

        addView(v);

    }

    public CustomRowDetailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater vi = LayoutInflater.from(context);

        View v = vi.inflate(R.layout.layout_detail_pulsa, null);

        titleText = (TextView) v.findViewById(R.id.title);
        valueText = (TextView) v.findViewById(R.id.value);

        addView(v);

    }

}
