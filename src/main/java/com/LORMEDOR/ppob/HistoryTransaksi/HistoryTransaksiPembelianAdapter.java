/*
 * Binds transaction history records (HistoryTrxDatas) to RecyclerView rows. The list starts empty
 * and is replaced as a whole by updateData, which redraws every row. onBindViewHolder writes the
 * description, the status text with a colour chosen by the status value, the product code, the
 * customer id, the date and the formatted deducted amount. The view holder captures the status
 * text's layout colours once, so statuses outside the known ones can be reset to them.
 */
package com.LORMEDOR.ppob.HistoryTransaksi;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LORMEDOR.ppob.Connection.Model.Response.HistoryTrxResponse.HistoryTrxDatas;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;

import java.util.ArrayList;

public class HistoryTransaksiPembelianAdapter extends RecyclerView.Adapter<HistoryTransaksiPembelianAdapter.TrxPembelianViewHolder> {

    private final Activity context;
    /**
     * Starts empty, so getItemCount returns 0 until updateData supplies a list. updateData stores
     * the caller's list by reference rather than copying it.
     */
    ArrayList<HistoryTrxDatas> datas = new ArrayList<>();

    public HistoryTransaksiPembelianAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public TrxPembelianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row layout's root layout_width and layout_height
        // attributes are not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_history_transaksi_sukses, null);
        TrxPembelianViewHolder trxPembelianViewHolder = new TrxPembelianViewHolder(view);

        return trxPembelianViewHolder;
    }

    @Override
    public void onBindViewHolder(TrxPembelianViewHolder holder, int position) {
        // position always lies within datas.size(), because getItemCount reports that size to the
        // RecyclerView.
        HistoryTrxDatas data = datas.get(position);
        View view = holder.itemView;

        // Each view except the status text is looked up again on every bind. Only statusText is
        // cached in the holder.
        TextView tvKeterangan = (TextView) view.findViewById(R.id.tv_tulisan_status_pembayaran);
        tvKeterangan.setText(data.getKeterangan());

        holder.statusText.setText(data.getStatus());

        // A null status or any status other than the four cases gets the row's original colour,
        // because holders are recycled and may still carry another row's colour.
        switch (String.valueOf(data.getStatus())){
            case "valid":
                holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.bpjs));
                break;
            case "failed":
                holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.red_price));
                break;
            case "pending":
                holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.color4));
                break;
            case "refund":
                holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.blue_normal));
                break;
            default:
                holder.statusText.setTextColor(holder.defaultStatusColors);
                break;
        }

        TextView tvNamaBank = (TextView) view.findViewById(R.id.tv_nama_bank);
        tvNamaBank.setText(data.getKode_produk());

        TextView tvTuliasnPhone = (TextView) view.findViewById(R.id.tv_tulisan_phone);
        tvTuliasnPhone.setText(data.getId_pelanggan());

        TextView tvDate = view.findViewById(R.id.tv_date);
        tvDate.setText(data.getTrx_date());

        TextView tvNominal = view.findViewById(R.id.tv_nominal);
        // The deducted balance is turned into text with String.valueOf and then formatted by
        // Utils.getRupiahDisplay with false as its second argument.
        tvNominal.setText(Utils.getRupiahDisplay(String.valueOf(data.getPotong_saldo()),false));

        TextView tvNamaProduk = view.findViewById(R.id.tv_nama_bank);
        tvNamaProduk.setText(data.getKode_produk());

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Callers must pass a non-null list, since getItemCount calls size() on it.
     * notifyDataSetChanged then makes the RecyclerView rebind all visible rows against the new
     * list.
     */
    void updateData(ArrayList<HistoryTrxDatas> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    class TrxPembelianViewHolder extends RecyclerView.ViewHolder{
        TextView statusText;
        /**
         * Read once in the constructor, before any bind changes the colour. It therefore holds the
         * layout's own colour, which the default status case restores.
         */
        ColorStateList defaultStatusColors;
        public TrxPembelianViewHolder(View itemView) {
            super(itemView);
            statusText =  itemView.findViewById(R.id.status_text);
            defaultStatusColors = statusText.getTextColors();
        }
    }
}
