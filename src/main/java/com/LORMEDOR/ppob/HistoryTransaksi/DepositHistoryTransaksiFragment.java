/*
 * Shows a fixed list of four deposit entries. onCreateView inflates the layout, wraps the three
 * in-class arrays in a DepositHistoryTransaksiAdapter and attaches it to the ListView. A tap on a
 * row shows that row's amount as a long toast. No data is loaded from elsewhere, so these arrays
 * are the only source of the rows.
 */
package com.LORMEDOR.ppob.HistoryTransaksi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.LORMEDOR.ppob.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_history_transaksi_deposit)
public class DepositHistoryTransaksiFragment extends Fragment {

    /**
     * Parallel arrays: index i of nml, nb and jm describe the same row, and all three hold four
     * entries.
     */
    String[] nml = {"Rp 40.003","Rp 70.003","Rp 60.003","Rp 50.003"};
    String[] nb = {"BNI","BCA","Bank Mandiri","BRI"};
    String[] jm = {"10:34 PM","09:55 PM","09:57 PM","09:58 PM"};

    ListView list;
    @ViewById
    ImageView iv_done;

    private Toolbar toolbar;

    public DepositHistoryTransaksiFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_history_transaksi_deposit, container, false);
        // Declared final so the anonymous click listener below can capture it.
        final DepositHistoryTransaksiAdapter adapterListview = new DepositHistoryTransaksiAdapter(getActivity(),nml,nb,jm);

        list = (ListView) v.findViewById(R.id.lv_history_transaksi_deposit);

        list.setAdapter(adapterListview);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes nml directly, so tapping the second row shows "Rp
                // 70.003".
                String Slecteditem = nml[+position];
                showToast(Slecteditem);
            }
        });

        return v;
    }

    private void showToast(String pesan) {
        // getContext() is used here, so the toast can only be shown while the fragment is
        // attached.
        Toast.makeText(getContext(), pesan, Toast.LENGTH_LONG).show();
    }




}
