/*
 * Binds purchase or payment history records (HistoryTrxDatas) to RecyclerView rows. Each row shows
 * the description, status, product code, customer id, date and the deducted balance as rupiah. The
 * list starts empty and is replaced as a whole by updateData, which then redraws every row; the
 * adapter keeps the caller's list reference rather than copying it. Each view holder remembers the
 * status text's original colours, so a recycled row that showed a coloured status can be reset.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse.HistoryTrxDatas;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import java.util.ArrayList;

public class HistoryTransaksiPembelianAdapter extends RecyclerView.Adapter<HistoryTransaksiPembelianAdapter.TrxPembelianViewHolder> {

    private final Activity context;

    public HistoryTransaksiPembelianAdapter(Activity context) {
        this.context = context;
    }

    ArrayList<HistoryTrxDatas> datas = new ArrayList<>();

    @Override
    public TrxPembelianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_history_transaksi_sukses, null);
        TrxPembelianViewHolder trxPembelianViewHolder = new TrxPembelianViewHolder(view);
        return trxPembelianViewHolder;
    }

    @Override
    public void onBindViewHolder(TrxPembelianViewHolder holder, int position) {
        HistoryTrxDatas data = datas.get(position);
        View view = holder.itemView;
        TextView tvTipe = (TextView) view.findViewById(R.id.tv_tulisan_status_pembayaran);
        tvTipe.setText(data.getKeterangan());
        holder.statusText.setText(data.getStatus());
        // Only these four status strings get a colour; any other value, null included, gets the
        // layout's default colour back.
        switch (String.valueOf(data.getStatus())){
            case "valid": holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.bpjs)); break;
            case "failed": holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.red_price)); break;
            case "pending": holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color4)); break;
            case "refund": holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.blue_normal)); break;
            default: holder.statusText.setTextColor(holder.defaultStatusColors); break;
        }
        TextView tvKodeProduc = (TextView) view.findViewById(R.id.tv_nama_bank);
        tvKodeProduc.setText(data.getKode_produk());
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_tulisan_phone);
        tvPhone.setText(data.getId_pelanggan());
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvDate.setText(data.getTrx_date());
        TextView tvNominal = (TextView) view.findViewById(R.id.tv_nominal);
        // The deducted balance goes through String.valueOf, so whatever type it has becomes text
        // before Utils.getRupiahDisplay formats it as rupiah.
        tvNominal.setText(Utils.getRupiahDisplay(String.valueOf(data.getPotong_saldo()), false));
        // tv_nama_bank is looked up again and set to the same product code as tvKodeProduc above,
        // so the view ends up with that value.
        TextView tvNamaBank = (TextView) view.findViewById(R.id.tv_nama_bank);
        tvNamaBank.setText(data.getKode_produk());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class TrxPembelianViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        ColorStateList defaultStatusColors;
        public TrxPembelianViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.status_text);
            // Captured once, before onBindViewHolder has changed any colour, so it holds the
            // layout's own colours; the default case of the status switch restores them on
            // recycled rows.
            defaultStatusColors = statusText.getTextColors();
        }

    }

    void updateData(ArrayList<HistoryTrxDatas> datas){
        // Null is not checked here and getItemCount would fail on a null list, so callers must
        // pass a list; the fragment checks for null before calling.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
