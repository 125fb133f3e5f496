/*
 * Displays operator products as rows, each with a coloured circle, the operator icon, the product
 * name and a formatted price. updateDataProduct replaces the data in one step: it stores the
 * isPabayar flag, filters the raw list by that flag, stores the icon and refreshes the whole list.
 * A tapped row goes through its ViewHolder to the OnClickProduct given at construction. The
 * callback carries the product, the icon and the row's circle colour.
 */
package com.BRIREREX.ppob.Pulsa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Constants;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private Context context;
    /**
     * Always a list built by getFilteredList rather than the caller's list, so later additions to
     * the list passed in do not show up here.
     */
    ArrayList<ProdukOperatorListResponse.DataProdukOperator> produkObjs;
    OnClickProduct onClickProduct;

    int resImage;
    int backgroundDrawable;
    boolean isPabayar;

    public ProductAdapter (Context context, OnClickProduct onClickProduct){
        this.produkObjs = new ArrayList<>();
        this.context = context;
        this.isPabayar = true;
        this.onClickProduct = onClickProduct;
    }

    public void updateDataProduct(boolean isPabayar, ArrayList<ProdukOperatorListResponse.DataProdukOperator> produkObjs, int resImage) {
        // Must be set before filtering, because getFilteredList reads this field. Swapping the two
        // lines would filter with the previous flag.
        this.isPabayar = isPabayar;
        this.produkObjs = getFilteredList(produkObjs);
        this.resImage = resImage;
        notifyDataSetChanged();
    }

    public void setResImage(int resImage) {
        this.resImage = resImage;
    }

    public void setBackgroundDrawable(int backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row's root in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.row_pulsa_axis, null);
        ViewHolder viewHolder = new ViewHolder(view, onClickProduct);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        View view = holder.itemView;
        // Picks the item by adapter position, while the colour below uses the position argument.
        final ProdukOperatorListResponse.DataProdukOperator data = produkObjs.get(holder.getAdapterPosition());
        TextView txtTitle = (TextView) view.findViewById(R.id.tv_pulsa_axis);
        TextView tv_harga = (TextView) view.findViewById(R.id.tv_harga_axis);

        // Colours cycle through the first seven COLOR_RANDOM entries by position; for example,
        // position 9 uses index 2. The same value is passed on click as bgColor.
        final int colorCircle = Constants.COLOR_RANDOM[position % 7];
        CircleImageView iconColor = view.findViewById(R.id.icon_pulsa_axis_color);
        iconColor.setImageResource(colorCircle);

        ImageView iconImage = view.findViewById(R.id.icon_pulsa_axis);
        iconImage.setImageResource(resImage);

        txtTitle.setText(data.getNama());
        Utils.showLogI("data harga: " + data.getHarga());
        // A price of 0 hides the price text. Such rows appear only when isPabayar is false,
        // because the filter drops them otherwise. The else branch sets the view visible again
        // because a recycled row may have been hidden.
        if (data.getHarga() == 0)
            tv_harga.setVisibility(View.GONE);
        else {
            tv_harga.setVisibility(View.VISIBLE);
            tv_harga.setText(Utils.getRupiahDisplay(String.valueOf(data.getHarga())));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data and colour are captured at bind time, so a click reports the values shown
                // on this row. resImage is read from the adapter field when the click happens.
                holder.setOnClickProduct(data, resImage, colorCircle);
            }
        });
    }

    ArrayList<ProdukOperatorListResponse.DataProdukOperator> getFilteredList(ArrayList<ProdukOperatorListResponse.DataProdukOperator> dataRaw) {
        ArrayList<ProdukOperatorListResponse.DataProdukOperator> dataProdukOperators = new ArrayList<>();
        for (int i = 0; i < dataRaw.size(); i++) {
            ProdukOperatorListResponse.DataProdukOperator dataProdukOperator = dataRaw.get(i);
            // With isPabayar true, only items with a non-zero price are kept; otherwise every item
            // is kept, in order. For example, prices 0, 5000 and 10000 give two rows when true and
            // three when false. dataRaw must not be null.
            if (isPabayar){
                if (dataProdukOperator.getHarga() != 0)
                    dataProdukOperators.add(dataProdukOperator);
            } else {
                dataProdukOperators.add(dataProdukOperator);
            }

        }

        return dataProdukOperators;
    }

    @Override
    public int getItemCount() {
        return produkObjs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        OnClickProduct onClickProduct;

        public ViewHolder(View itemView, OnClickProduct onClickProduct) {
            super(itemView);
            this.onClickProduct = onClickProduct;
        }

        /**
         * Only forwards to the listener; the row click set in onBindViewHolder calls it.
         */
        void setOnClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor) {
            onClickProduct.onClickProduct(data, resImage, bgColor);
        }
    }

    public interface OnClickProduct {
        void onClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor);
    }
}
