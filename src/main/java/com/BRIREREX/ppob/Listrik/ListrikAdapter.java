/*
 * RecyclerView adapter that shows each product's operator name beside two icons shared by all
 * rows. The icons and the list are set from outside, and each row tap is forwarded to the
 * OnProdukBayarClicked passed in the constructor.
 */
package com.BRIREREX.ppob.Listrik;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.Bayar.Model.ProdukBayar;
import com.BRIREREX.ppob.R;

import java.util.ArrayList;

public class ListrikAdapter extends RecyclerView.Adapter<ListrikAdapter.ProductBayarViewHolder>{

    Context context;
    public interface OnProdukBayarClicked{
        void onProductClick(ProdukBayar produk);
    }
    OnProdukBayarClicked onProdukBayarClicked;
    /**
     * Resource ids shared by every row; both stay 0 until the setters are called.
     */
    int bgIcon, resIcon;

    public ListrikAdapter(Context context, OnProdukBayarClicked onProdukBayarClicked) {
        this.context = context;
        this.onProdukBayarClicked = onProdukBayarClicked;
    }

    /**
     * Starts empty, so getItemCount is 0 until updateData runs.
     */
    ArrayList<ProdukBayar> productList = new ArrayList<>();

    @Override
    public ProductBayarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pulsa, null);
        ProductBayarViewHolder viewHolder = new ProductBayarViewHolder(view, onProdukBayarClicked);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductBayarViewHolder holder, int position) {
        // Views are looked up inside the row on every bind, and the holder caches none of them.
        View view = holder.itemView;
        ((TextView)view.findViewById(R.id.titleOperator))
                .setText(productList.get(holder.getAdapterPosition()).getOperator());
        ((ImageView)view.findViewById(R.id.icon_pulsa_color)).setImageResource(bgIcon);
        ((ImageView)view.findViewById(R.id.icon_pulsa)).setImageResource(resIcon);

        // The position is read when the click happens rather than at bind time, because rows may
        // have moved since. NO_POSITION, returned while the row is being removed or laid out, is
        // ignored.
        view.findViewById(R.id.rowLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                holder.produkClicked(productList.get(pos));
            }
        });
    }

    public void setResIcon(int resIcon){
        this.resIcon = resIcon;
    }

    public void setBgIcon(int bgIcon){
        this.bgIcon = bgIcon;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * The caller's list is kept by reference, not copied; later changes to it reach the screen
     * only after another notify.
     */
    public void updateData(ArrayList<ProdukBayar> productList){
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * The holder only forwards a clicked product to the listener it was given.
     */
    class ProductBayarViewHolder extends RecyclerView.ViewHolder{

        OnProdukBayarClicked onProdukBayarClicked;
        public ProductBayarViewHolder(View itemView, OnProdukBayarClicked onProdukBayarClicked) {
            super(itemView);
            this.onProdukBayarClicked = onProdukBayarClicked;
        }

        public void produkClicked(ProdukBayar product){
            onProdukBayarClicked.onProductClick(product);
        }
    }
}
