/*
 * Shows a deposit history list built from three fixed arrays declared here, and shows a toast with
 * a row's amount when that row is tapped. onCreateView inflates the layout, hands the arrays to
 * DepositHistoryTransaksiAdapter and attaches the click listener. The arrays must stay the same
 * length, because the adapter reads all three at each row's position.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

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

import com.BRIREREX.ppob.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_history_transaksi_deposit)
public class DepositHistoryTransaksiFragment extends Fragment {
    @ViewById
    ImageView iv_done;
    ListView list;
    private Toolbar toolbar;

    // Defined Array values to show in ListView 
    String[] nml = new String[]{
            "Rp 40.003",
            "Rp 70.003",
            "Rp 60.003",
            "Rp 50.003",

    };
    /**
     * Row position indexes this array alongside nml and jm, so its four entries line up with nml's
     * four.
     */
    String[] nb = new String[]{
            "BNI",
            "BCA",
            "Bank Mandiri",
            "BRI"
    };

    String[] jm = new String[]{
            "10:34 PM",
            "09:55 PM",
            "09:57 PM",
            "09:58 PM"
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_history_transaksi_deposit, container, false);
        final DepositHistoryTransaksiAdapter adapterListview = new DepositHistoryTransaksiAdapter(getActivity(), nml, nb, jm);
        list = (ListView) v.findViewById(R.id.lv_history_transaksi_deposit);
        list.setAdapter(adapterListview);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the ListView, whose row count the adapter took from nml, so
                // it is always a valid index into nml.
                final String Slecteditem = nml[position];
                showToast(Slecteditem);
            }
        });
        // Inflate the layout for this fragment
        return v;
    }



    private void showToast(String pesan) {
        Toast.makeText(getContext(),pesan, Toast.LENGTH_LONG).show();
    }
}
