/*
 * Shows a fixed list of four bonus transactions built from three string arrays, and toasts a row's
 * amount when that row is tapped. onCreateView inflates the layout, hands the arrays to
 * MitraBonusTransaksiAdapter and attaches the click listener. The listener maps the tapped
 * position straight into nominalList.
 */
package com.BRIREREX.ppob.AjakMitra;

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

@EFragment(R.layout.fragment_mitra_bonus_transaksi)
public class MitraBonusTransaksiFragment extends Fragment {
    @ViewById
    ImageView iv_done;

    ListView list;

    private Toolbar tool;
    /**
     * nominalList, bankList and jamList are read in parallel: entry i of each describes the same
     * row, so all three need the same length and order.
     */
    String[] nominalList = {
            "Rp 40.003",
            "Rp 70.003",
            "Rp 60.003",
            "Rp 50.003",
    };

    String[] bankList = {
            "BNI",
            "BCA",
            "Bank Mandiri",
            "BRI",
    };

    String[] jamList = {
            "10:34 PM",
            "09:55 PM",
            "09:57 PM",
            "09:58 PM",
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View v = inflater.inflate(R.layout.fragment_mitra_bonus_transaksi, container, false);

        // The adapter is rebuilt on every onCreateView from the same arrays, so the list always
        // shows the same four rows.
        MitraBonusTransaksiAdapter adapterListview = new MitraBonusTransaksiAdapter(getActivity(), nominalList, bankList, jamList);
        list = (ListView) v.findViewById(R.id.lv_bonus);
        list.setAdapter(adapterListview);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The unary plus has no effect. Tapping position 0 gives "Rp 40.003".
                String Slecteditem = nominalList[+position];
                showToast(Slecteditem);
            }
        });

        return v;
    }

    /**
     * Uses the fragment's context, which is available while the fragment is attached, as it is
     * during a row click.
     */
    private void showToast(String pesan) {
        Toast.makeText(getContext(), pesan, Toast.LENGTH_LONG).show();
    }
}
