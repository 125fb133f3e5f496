/*
 * Shows one tab of transaction history in a RecyclerView with pull-to-refresh and an empty-list
 * label; the tipe fragment argument chooses purchases or payments. afterViews builds the presenter
 * and adapter once the views are injected, and onResume and each swipe ask the presenter to load
 * history. The presenter answers through the HistoryView callbacks. loadStart and loadStop drive
 * the refresh spinner, and loadDataHistorySuccess picks the matching list from the response and
 * passes it to the adapter.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.Model.Response.HistoryTicketingResponse;
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse;
import com.BRIREREX.ppob.Connection.Model.Response.HistoryTrxResponse.HistoryTrxDatas;
import com.BRIREREX.ppob.Presenters.HistoryTicketingPresenterImpl;
import com.BRIREREX.ppob.Presenters.HistoryView;
import com.BRIREREX.ppob.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_history_transaksi_sukses)
public class HistoryTransaksiPembelianFragment extends Fragment implements HistoryView {

    /**
     * These are the expected values of tipe; loadDataHistorySuccess compares tipe against them.
     */
    public static final String TYPE_PEMBELIAN = "pembelian";
    public static final String TYPE_PEMBAYARAN = "pembayaran";
    @ViewById
    ImageView iv_done;
    @ViewById
    RecyclerView lv_history_transaksi_sukses;
    @ViewById(R.id.history_pembelian_swipe)
    SwipeRefreshLayout swipeHistory;
    @FragmentArg
    String tipe;
    @ViewById
    TextView emptyListLabel;

    HistoryTransaksiPembelianAdapter adapterListview;

    @AfterViews
    void afterViews(){
        // The presenter is created here, after view injection, and receives this fragment as its
        // HistoryView.
        presenter = new HistoryTicketingPresenterImpl(this);
        adapterListview = new HistoryTransaksiPembelianAdapter(getActivity());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        if (lv_history_transaksi_sukses != null) {
            lv_history_transaksi_sukses.setLayoutManager(layoutManager);
            lv_history_transaksi_sukses.setAdapter(adapterListview);
        }

        swipeHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(presenter!=null) {
                    presenter.loadDataHistory();
                }
            }
        });
        // Runs once with the initial empty list, so the empty label shows until data arrives.
        showStatusList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one. Views are injected and afterViews runs
        // before the fragment resumes, so presenter is already set here.
        presenter.loadDataHistory();
    }

    void showStatusList(){
        // A null list or a missing label leaves the label's visibility unchanged.
        if (historyTrxDatases != null && emptyListLabel != null) {
            if (historyTrxDatases.size() == 0) {
                emptyListLabel.setVisibility(View.VISIBLE);
            } else {
                emptyListLabel.setVisibility(View.GONE);
            }
        }
    }

    ArrayList<HistoryTrxDatas> historyTrxDatases = new ArrayList<>();
    HistoryTicketingPresenterImpl presenter;
    void updateDataHistoryPembelian(ArrayList<HistoryTrxDatas> historyTrxDatases) {
        this.historyTrxDatases = historyTrxDatases;
        // A null list is stored but not passed on, so the adapter keeps showing its previous rows.
        if (this.historyTrxDatases != null) {
            adapterListview.updateData(this.historyTrxDatases);
        }
        showStatusList();
    }


    @Override
    public void loadDataSuccess(HistoryTicketingResponse dataResponse) {

    }

    @Override
    public void loadDataFailed() {

    }

    @Override
    public void loadDataHistorySuccess(HistoryTrxResponse historyTrxResponse) {
        // A tipe other than the two constants updates nothing, and switching on a null String
        // throws NullPointerException.
        switch (tipe){
            case TYPE_PEMBELIAN: updateDataHistoryPembelian(historyTrxResponse.getData().getPembelian()); break;
            case TYPE_PEMBAYARAN: updateDataHistoryPembelian(historyTrxResponse.getData().getPembayaran()); break;
        }
    }

    @Override
    public void loadStart() {
        if (swipeHistory != null) {
           swipeHistory.setRefreshing(true);
        }
    }

    @Override
    public void loadStop() {
        if (swipeHistory != null) {
            swipeHistory.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @NotNull
    @Override
    public Context getContextActivity() {
        return getActivity();
    }
}
