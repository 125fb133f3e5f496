/*
 * RecyclerView adapter that shows one row per ProdukBayar with its operator name and two shared
 * icons. The list, the foreground icon and the background icon are set from outside through
 * updateData, setResIcon and setBgIcon. A tap on a row goes from the row listener to its
 * ProductBayarViewHolder and then to the OnProdukBayarClicked passed in at construction.
 */
package com.LORMEDOR.ppob.Listrik;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LORMEDOR.ppob.Bayar.Model.ProdukBayar;
import com.LORMEDOR.ppob.R;

import java.util.ArrayList;

public class ListrikAdapter extends RecyclerView.Adapter<ListrikAdapter.ProductBayarViewHolder> {

    /**
     * Starts empty, so the adapter shows zero rows until updateData is called.
     */
    ArrayList<ProdukBayar> productList = new ArrayList<>();
    Context context;
    OnProdukBayarClicked onProdukBayarClicked;
    /**
     * resIcon and bgIcon are shared by every row; bindings made before the setters run use 0.
     */
    int resIcon;
    int bgIcon;

    public ListrikAdapter(Context context, OnProdukBayarClicked onProdukBayarClicked) {
        this.context = context;
        this.onProdukBayarClicked = onProdukBayarClicked;
    }

    @Override
    public ProductBayarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pulsa, null);
        ProductBayarViewHolder viewHolder = new ProductBayarViewHolder(view, onProdukBayarClicked);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductBayarViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.titleOperator))
                .setText(productList.get(holder.getAdapterPosition()).getOperator());
        ((ImageView) view.findViewById(R.id.icon_pulsa_color)).setImageResource(bgIcon);
        ((ImageView) view.findViewById(R.id.icon_pulsa)).setImageResource(resIcon);
        // The listener is replaced on each bind and looks up the position at tap time.
        // NO_POSITION, a row removed or waiting for layout, is ignored so list.get is never called
        // with -1.
        view.findViewById(R.id.rowLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                holder.produkClicked(productList.get(pos));
            }
        });
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setBgIcon(int bgIcon) {
        this.bgIcon = bgIcon;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show up
     * after the next notify. Passing null makes getItemCount throw.
     */
    public void updateData(ArrayList<ProdukBayar> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * Holds the click callback so the row listener can hand the tapped product up to the activity.
     */
    class ProductBayarViewHolder extends RecyclerView.ViewHolder {
        OnProdukBayarClicked onProdukBayarClicked;

        public ProductBayarViewHolder(View itemView, OnProdukBayarClicked onProdukBayarClicked) {
            super(itemView);
            this.onProdukBayarClicked = onProdukBayarClicked;
        }

        public void produkClicked(ProdukBayar product) {
            onProdukBayarClicked.onProductClick(product);
        }
    }

    public interface OnProdukBayarClicked {
        void onProductClick(ProdukBayar produk);
    }

}
