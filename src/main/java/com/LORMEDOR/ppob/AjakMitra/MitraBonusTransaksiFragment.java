/*
 * Shows a list of bonus transactions built from three fixed parallel arrays of amounts, bank names
 * and times, with no network or database source. `onCreateView` inflates the layout itself, gives
 * the arrays to `MitraBonusTransaksiAdapter` and attaches it to the `lv_bonus` list. Tapping a row
 * shows that row's amount in a long toast.
 */
package com.LORMEDOR.ppob.AjakMitra;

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

@EFragment(R.layout.fragment_mitra_bonus_transaksi)
public class MitraBonusTransaksiFragment extends Fragment {
    @ViewById
    ImageView iv_done;
    private Toolbar toolbar;
    /**
     * These three arrays are parallel: index i of `nml`, `nb` and `jm` describes the same row, so
     * they must stay the same length (four entries each) for the adapter and click handler to line
     * up.
     */
    String[] nml = {"Rp 40.003", "Rp 70.003", "Rp 60.003", "Rp 50.003"};
    String[] nb = {"BNI", "BCA", "Bank Mandiri", "BRI"};
    String[] jm = {"10:34 PM", "09:55 PM", "09:57 PM", "09:58 PM"};
    ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mitra_bonus_transaksi, container, false);
        MitraBonusTransaksiAdapter adapterListview = new MitraBonusTransaksiAdapter(getActivity(), nml, nb, jm);
        list = (ListView) v.findViewById(R.id.lv_bonus);
        list.setAdapter(adapterListview);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The unary plus has no effect; position indexes `nml` directly, so tapping the
                // second row (position 1) shows "Rp 70.003".
                String Slecteditem = nml[+position];
                showToast(Slecteditem);

            }
        });
        return v;
    }

    private void showToast(String pesan) {
        Toast.makeText(getContext(), pesan, Toast.LENGTH_LONG).show();

    }


}
