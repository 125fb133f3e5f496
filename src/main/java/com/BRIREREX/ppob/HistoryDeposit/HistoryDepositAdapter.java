/*
 * Binds a list of balance mutations from HistorySaldoResponse into RecyclerView rows. The list
 * starts empty, so the adapter can be attached before any data arrives. updateDataSaldo swaps in
 * the server's list and redraws every row. Each bind fills the four TextViews of
 * row_history_deposit, picks debit or credit per row and formats amounts through
 * Utils.getRupiahDisplay.
 */
package com.BRIREREX.ppob.HistoryDeposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.Model.Response.HistorySaldoResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import java.util.ArrayList;

/**
 * One row per balance mutation: date, description, the amount out (debet) or in (kredit) and the
 * balance after it.
 */
public class HistoryDepositAdapter extends RecyclerView.Adapter<HistoryDepositAdapter.SaldoViewHolder> {
    /**
     * updateDataSaldo never stores null here, so getItemCount can call size() directly.
     */
    ArrayList<HistorySaldoResponse.HistorySaldoData> dataHistorySaldo = new ArrayList<>();
    Context context;

    public HistoryDepositAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SaldoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaldoViewHolder(LayoutInflater.from(context).inflate(R.layout.row_history_deposit, parent, false));
    }

    @Override
    public void onBindViewHolder(SaldoViewHolder holder, int position) {
        View view = holder.itemView;
        HistorySaldoResponse.HistorySaldoData data = dataHistorySaldo.get(position);
        // A row counts as a debit only when debet is non-empty text other than "0". For example,
        // debet "0" with kredit "50000" shows "+ Rp 50.000", while debet "25000" shows "- Rp
        // 25.000" and kredit is ignored. A debet of "0.00" is not equal to "0", so it would count
        // as a debit.
        boolean isDebet = data.getDebet() != null && !data.getDebet().isEmpty() && !data.getDebet().equals("0");
        ((TextView) view.findViewById(R.id.tv_tanggal_mutasi)).setText(data.getTanggal());
        ((TextView) view.findViewById(R.id.tv_ket_mutasi)).setText(data.getKet());
        ((TextView) view.findViewById(R.id.tv_nominal_mutasi)).setText(isDebet
                ? "- " + Utils.getRupiahDisplay(data.getDebet())
                : "+ " + Utils.getRupiahDisplay(data.getKredit()));
        ((TextView) view.findViewById(R.id.tv_saldo_mutasi)).setText("Saldo " + Utils.getRupiahDisplay(data.getCurrsaldo()));
    }

    /**
     * A missing list from the server shows as an empty history.
     */
    public void updateDataSaldo(ArrayList<HistorySaldoResponse.HistorySaldoData> dataHistorySaldo) {
        this.dataHistorySaldo = dataHistorySaldo == null ? new ArrayList<HistorySaldoResponse.HistorySaldoData>() : dataHistorySaldo;
        // notifyDataSetChanged rebinds all rows, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataHistorySaldo.size();
    }

    class SaldoViewHolder extends RecyclerView.ViewHolder {
        SaldoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
