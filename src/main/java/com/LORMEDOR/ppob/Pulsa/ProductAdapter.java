/*
 * Shows a list of operator products in a RecyclerView, each row with an icon, a rotating colour
 * circle, a name and an optional price. updateDataProduct replaces the list, dropping zero-priced
 * items in prepaid mode. A row tap goes through the ViewHolder to the OnClickProduct callback. The
 * callback receives the product, the icon resource and the colour resource used for that row.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.Constants;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private Context context;

    ArrayList<ProdukOperatorListResponse.DataProdukOperator> produkObjs = new ArrayList<>();
    OnClickProduct onClickProduct;
    /**
     * Read by getFilteredList, so it must be set before filtering; defaults to prepaid mode.
     */
    boolean isPabayar = true;
    int resImage, backgroundDrawable;

    public ProductAdapter(Context context, OnClickProduct onClickProduct) {
        this.context = context;
        this.onClickProduct = onClickProduct;
    }

    public void updateDataProduct(boolean isPabayar, ArrayList<ProdukOperatorListResponse.DataProdukOperator> produkObjs, int resImage) {
        // Assigned before filtering because getFilteredList reads this field rather than taking it
        // as an argument.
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
        View view = LayoutInflater.from(context).inflate(R.layout.row_pulsa_axis, null);

        ViewHolder viewHolder = new ViewHolder(view, onClickProduct);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        View view = holder.itemView;

        // Data is read by adapter position while the colour uses the bound position; the two match
        // during a normal bind.
        final ProdukOperatorListResponse.DataProdukOperator data = produkObjs.get(holder.getAdapterPosition());
        TextView txtTitle = (TextView) view.findViewById(R.id.tv_pulsa_axis);
        TextView tv_harga = (TextView) view.findViewById(R.id.tv_harga_axis);

        // Cycles through the first seven COLOR_RANDOM entries, e.g. row 9 gets index 2.
        final int colorCircle = Constants.COLOR_RANDOM[position % 7];
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.icon_pulsa_axis_color);
        circleImageView.setImageResource(colorCircle);

        ImageView imageView = (ImageView) view.findViewById(R.id.icon_pulsa_axis);
        imageView.setImageResource(resImage);

        txtTitle.setText(data.getNama());

        Utils.showLogI("data harga: " + data.getHarga());

        // A price of 0 hides the price label; the else branch restores visibility because recycled
        // rows may have been hidden earlier.
        if (data.getHarga() == 0) {
            tv_harga.setVisibility(View.GONE);
        } else {
            tv_harga.setVisibility(View.VISIBLE);
            tv_harga.setText(Utils.getRupiahDisplay(String.valueOf(data.getHarga())));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's colour resource as bgColor, so the next screen can use the same
                // colour as the tapped row.
                holder.setOnClickProduct(data, resImage, colorCircle);
            }
        });
    }

    /**
     * Builds a new list rather than editing the input. In prepaid mode prices [0, 5000, 10000]
     * keep the last two; in postpaid mode all three stay.
     */
    ArrayList<ProdukOperatorListResponse.DataProdukOperator> getFilteredList(ArrayList<ProdukOperatorListResponse.DataProdukOperator> dataRaw) {
        ArrayList<ProdukOperatorListResponse.DataProdukOperator> dataProdukOperators = new ArrayList<>();

        for (int i = 0; i < dataRaw.size(); i++) {
            ProdukOperatorListResponse.DataProdukOperator dataProdukOperator = dataRaw.get(i);
            if (isPabayar) {
                if (dataProdukOperator.getHarga() != 0) {
                    dataProdukOperators.add(dataProdukOperator);
                }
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
         * Forwards the tap to the listener given at construction.
         */
        void setOnClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor)
        {
            onClickProduct.onClickProduct(data, resImage, bgColor);
        }
    }

    public interface OnClickProduct
    {
        void onClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor);
    }
}
