/*
 * Shows one section of transaction history in a RecyclerView with pull-to-refresh. The tipe
 * fragment argument decides whether the section is purchases or payments. afterViews builds the
 * presenter and adapter. onResume and each swipe ask the presenter to load history, and the
 * presenter reports back through the HistoryView callbacks. loadStart and loadStop toggle the
 * refresh spinner. loadDataHistorySuccess picks the pembelian or pembayaran list according to tipe
 * and hands it to the adapter. showStatusList shows the empty label while the current list is
 * empty.
 */
package com.LORMEDOR.ppob.HistoryTransaksi;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.Model.Response.HistoryTicketingResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.HistoryTrxResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.HistoryTrxResponse.HistoryTrxDatas;
import com.LORMEDOR.ppob.Presenters.HistoryTicketingPresenterImpl;
import com.LORMEDOR.ppob.Presenters.HistoryView;
import com.LORMEDOR.ppob.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_history_transaksi_sukses)
public class HistoryTransaksiPembelianFragment extends Fragment implements HistoryView{

    /**
     * The two values tipe is compared against. Each one selects which list of the response is
     * displayed.
     */
    public static final String TYPE_PEMBELIAN = "pembelian";
    public static final String TYPE_PEMBAYARAN = "pembayaran";

    /**
     * Must be non-null by the time a load succeeds, because switching on a null String throws
     * NullPointerException. Any value other than the two constants leaves the list unchanged.
     */
    @FragmentArg
    String tipe;

    @ViewById
    RecyclerView lv_history_transaksi_sukses;

    @ViewById(R.id.history_pembelian_swipe)
    SwipeRefreshLayout swipeHistory;

    @ViewById
    TextView emptyListLabel;

    HistoryTicketingPresenterImpl presenter;

    HistoryTransaksiPembelianAdapter adapterListview;


    @ViewById
    ImageView iv_done;



    /**
     * Starts empty, so the first showStatusList call in afterViews makes the empty label visible
     * until data arrives.
     */
    ArrayList<HistoryTrxDatas> historyTrxDatases = new ArrayList<>();

    public HistoryTransaksiPembelianFragment(){

    }
    @AfterViews
    void afterViews(){
        // onResume calls the presenter without a null check. It relies on afterViews having run
        // first, which happens during view creation, before the fragment resumes.
        presenter = new HistoryTicketingPresenterImpl(this);
        adapterListview = new HistoryTransaksiPembelianAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Guards against the RecyclerView not being bound. In that case the adapter still receives
        // data but nothing displays it.
        if(lv_history_transaksi_sukses!=null){
            lv_history_transaksi_sukses.setLayoutManager(layoutManager);
            lv_history_transaksi_sukses.setAdapter(adapterListview);
        }

        swipeHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(presenter!=null){
                    presenter.loadDataHistory();
                }
            }
        });
        // Sets the empty label's visibility once at startup. Later updates go through
        // updateDataHistoryPembelian.
        showStatusList();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadDataHistory();
    }

    void showStatusList(){
        // Returns without touching the label when either the list or the label view is missing.
        if(historyTrxDatases==null || emptyListLabel == null) return;

        if(historyTrxDatases.size() == 0){
            emptyListLabel.setVisibility(View.VISIBLE);
        }else{
            emptyListLabel.setVisibility(View.GONE);

        }
    }

    /**
     * Stores the list even when it is null, but passes only non-null lists to the adapter. With
     * null, the adapter keeps showing its previous rows, and showStatusList returns early without
     * changing the label.
     */
    void updateDataHistoryPembelian(ArrayList<HistoryTrxDatas> historyTrxDatases){
        this.historyTrxDatases = historyTrxDatases;

        if(this.historyTrxDatases!=null){
            adapterListview.updateData(this.historyTrxDatases);
        }

        showStatusList();
    }


    /**
     * Does nothing here. History results for this screen arrive through loadDataHistorySuccess
     * instead.
     */
    @Override
    public void loadDataSuccess(HistoryTicketingResponse dataResponse) {

    }

    @Override
    public void loadDataFailed() {

    }

    @Override
    public void loadStart() {
        // swipeHistory may be null when a callback arrives after the views are gone, so the
        // spinner is only toggled when it exists.
        if(swipeHistory!=null){
            swipeHistory.setRefreshing(true);
        }
    }

    @Override
    public void loadStop() {
        if(swipeHistory!=null){
            swipeHistory.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @NotNull
    @Override
    public Context getContextActivity() {
        return getActivity();
    }


    @Override
    public void loadDataHistorySuccess(HistoryTrxResponse historyTrxResponse) {
        // For example, with tipe "pembayaran" only getData().getPembayaran() is shown, even though
        // the same response also carries the purchase list.
        switch (tipe){
            case TYPE_PEMBELIAN:
                updateDataHistoryPembelian(historyTrxResponse.getData().getPembelian());
                break;
            case TYPE_PEMBAYARAN:
                updateDataHistoryPembelian(historyTrxResponse.getData().getPembayaran());
        }
    }
}
