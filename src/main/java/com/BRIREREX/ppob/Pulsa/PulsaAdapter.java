/*
 * Lists the operators of a category; each row shows the operator name, a cycling background colour
 * and an icon chosen from the name. updateData supplies the operators and a fallback icon, then
 * refreshes the list. getResImage maps a name to an icon by substring and otherwise returns that
 * fallback. A tapped row sends the operator and its icon to the OnClickOperator given at
 * construction.
 */
package com.BRIREREX.ppob.Pulsa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.BRIREREX.ppob.Constants;
import com.BRIREREX.ppob.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PulsaAdapter extends RecyclerView.Adapter<PulsaAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount returns 0 before updateData. updateData keeps the caller's
     * list object itself rather than a copy.
     */
    ArrayList<ListByKategoriResponse.DataListByKategory> operatorModels = new ArrayList<>();
    int imageIcon;
    String hexString;
    int drawableBackground;
    OnClickOperator onClickOperator;
    /**
     * Fallback icon for names that match no known operator. Only updateData sets it, and it is 0
     * until then.
     */
    int iconRes;

    public PulsaAdapter(Context context, OnClickOperator onClickOperator) {
        this.context = context;
        this.onClickOperator = onClickOperator;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pulsa, null);
        ViewHolder viewHolder = new ViewHolder(view, onClickOperator);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        View view = holder.itemView;
        // getOperator must return a non-null value, because getResImage calls contains on it.
        final String operatorString = operatorModels.get(position).getOperator();
        TextView txtTitle = view.findViewById(R.id.titleOperator);
        txtTitle.setText(operatorString);

        CircleImageView iconBackground = view.findViewById(R.id.icon_pulsa_color);
        // Same seven-colour cycle as the product list; for example, position 8 uses index 1.
        iconBackground.setImageResource(Constants.COLOR_RANDOM[position%7]);

        ImageView iconImage = view.findViewById(R.id.icon_pulsa);
        iconImage.setImageResource(getResImage(operatorString));

        view.findViewById(R.id.rowLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the operator from the current adapter position, but the icon from the name
                // captured at bind time.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                holder.onClickOperator.onClick(operatorModels.get(adapterPosition), getResImage(operatorString));
            }
        });
    }

    int getResImage(String operatorString) {
        int iconRes = this.iconRes;
        // The first match wins, in this order; for example, a name containing both "INDOSAT" and
        // "XL" gets the INDOSAT icon. Matching is case-sensitive, so lower-case names fall through
        // to the fallback.
        if (operatorString.contains("AXIS"))
            iconRes = R.mipmap.opr_axis;
        else if (operatorString.contains("INDOSAT"))
            iconRes = R.mipmap.opr_indosat;
        else if (operatorString.contains("SMART"))
            iconRes = R.mipmap.opr_smartfreen;
        else if (operatorString.contains("TELKOMSEL"))
            iconRes = R.mipmap.opr_telkomsel;
        else if (operatorString.contains("THREE"))
            iconRes = R.mipmap.opr_tri;
        else if (operatorString.contains("XL"))
            iconRes = R.mipmap.opr_xl;
        else if (operatorString.contains("PLN"))
            iconRes = R.mipmap.opr_pln;
        return iconRes;
    }

    @Override
    public int getItemCount() {
        return operatorModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        OnClickOperator onClickOperator;
        public ViewHolder(View itemView, OnClickOperator onClickOperator) {
            super(itemView);
            this.onClickOperator = onClickOperator;
        }

        /**
         * Forwards to the listener, whereas the row click in onBindViewHolder calls the listener
         * directly.
         */
        public void setOnClickOperator(ListByKategoriResponse.DataListByKategory operator, int iconRes) {
            onClickOperator.onClick(operator, iconRes);
        }
    }

    public void setImageIcon(int imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setHexString(String hexString) {
        this.hexString = hexString;
    }

    public void setDrawableBackground(int drawableBackground) {
        this.drawableBackground = drawableBackground;
    }

    public void updateData(ArrayList<ListByKategoriResponse.DataListByKategory> operatorModels, int iconRes) {
        // Replaces the list and the fallback icon, then rebinds every row so each icon is
        // recomputed with the new fallback.
        this.operatorModels = operatorModels;
        this.iconRes = iconRes;
        notifyDataSetChanged();
    }

    public interface OnClickOperator {
        void onClick(ListByKategoriResponse.DataListByKategory data, int iconRes);
    }
}
