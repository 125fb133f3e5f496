/*
 * Shows the operators of one category as rows, each with a name, a rotating colour circle and an
 * operator icon. The icon is chosen by matching substrings in the operator name, with a fallback
 * icon given to updateData. A row tap reports the operator at the tapped position and its icon to
 * OnClickOperator. updateData replaces the whole list and refreshes every row.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.LORMEDOR.ppob.Constants;
import com.LORMEDOR.ppob.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PulsaAdapter extends RecyclerView.Adapter<PulsaAdapter.ViewHolder> {

    Context context;
    /**
     * iconRes is the fallback icon from updateData, used when no name pattern matches.
     */
    int imageIcon, iconRes;
    String hexString;
    int drawableBackground;
    ArrayList<ListByKategoriResponse.DataListByKategory> operatorModels = new ArrayList<>();
    OnClickOperator onClickOperator;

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
        // The name is captured at bind time and used later to pick the icon for the click
        // callback.
        final String operatorString = operatorModels.get(position).getOperator();
        ((TextView)view.findViewById(R.id.titleOperator)).setText(operatorString);

        ((CircleImageView)view.findViewById(R.id.icon_pulsa_color)).setImageResource(Constants.COLOR_RANDOM[position % 7]);
        ((ImageView)view.findViewById(R.id.icon_pulsa)).setImageResource(getResImage(operatorString));

        // The listener is set on the row layout, not on the item root, so taps outside that view
        // do not report.
        view.findViewById(R.id.rowLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the operator by the position at click time; the icon still comes from the
                // name captured at bind time.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                holder.onClickOperator.onClick(operatorModels.get(holder.getAdapterPosition()), getResImage(operatorString));
            }
        });
    }

    int getResImage(String operatorString)
    {
        // Starts from the fallback icon, so a name with no match returns it unchanged.
        int iconRes = this.iconRes;

        // Checks run in a fixed order and the first substring match wins; a name containing two
        // patterns gets the earlier one's icon.
        if (operatorString.contains("AXIS")) {
            iconRes = R.mipmap.opr_axis;
        } else if (operatorString.contains("INDOSAT")) {
            iconRes = R.mipmap.opr_indosat;
        } else if (operatorString.contains("SMART")) {
            iconRes = R.mipmap.opr_smartfreen;
        } else if (operatorString.contains("TELKOMSEL")) {
            iconRes = R.mipmap.opr_telkomsel;
        } else if (operatorString.contains("THREE")) {
            iconRes = R.mipmap.opr_tri;
        } else if (operatorString.contains("XL")) {
            iconRes = R.mipmap.opr_xl;
        } else if (operatorString.contains("PLN")) {
            iconRes = R.mipmap.opr_pln;
        }

        return iconRes;
    }

    @Override
    public int getItemCount() {
        return operatorModels.size();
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

    class ViewHolder extends RecyclerView.ViewHolder
    {
        OnClickOperator onClickOperator;
        public ViewHolder(View itemView, OnClickOperator onClickOperator) {
            super(itemView);
            this.onClickOperator = onClickOperator;
        }

        public void setOnClickOperator(ListByKategoriResponse.DataListByKategory operator, int iconRes)
        {
            onClickOperator.onClick(operator, iconRes);
        }
    }

    public void updateData(ArrayList<ListByKategoriResponse.DataListByKategory> operatorModels, int iconRes)
    {
        // Takes the caller's list as is and redraws all rows; the fallback icon applies to rows
        // bound from then on.
        this.operatorModels = operatorModels;
        this.iconRes = iconRes;
        notifyDataSetChanged();
    }

    public interface OnClickOperator
    {
        public void onClick(ListByKategoriResponse.DataListByKategory operator, int iconRes);
    }
}
