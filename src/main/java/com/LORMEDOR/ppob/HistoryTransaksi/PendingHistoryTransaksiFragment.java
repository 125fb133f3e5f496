/*
 * Shows a fixed list of four pending transactions and offers actions on each one. onCreateView
 * builds a PendingHistoryTransaksiAdapter from the three in-class arrays. Tapping a row shows its
 * amount as a toast and then opens a dialog of three actions. "Cek Status" opens a message dialog,
 * "Komplain" starts SupportActivity_ with the extra komplain set to 1, and "Struck" starts
 * PulsaStrukActivity_. alertdialogHapus is a confirmation dialog whose Cancel button leads back to
 * the action list.
 */
package com.LORMEDOR.ppob.HistoryTransaksi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Pulsa.PulsaStrukActivity_;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Support.SupportActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_history_transaksi_pending)
public class PendingHistoryTransaksiFragment extends Fragment {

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

    public PendingHistoryTransaksiFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_history_transaksi_pending, container, false);
        final PendingHistoryTransaksiAdapter adapterListview = new PendingHistoryTransaksiAdapter(getActivity(),nml,nb,jm);

        list = (ListView) v.findViewById(R.id.lv_history_transaksi_pending);

        list.setAdapter(adapterListview);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes nml directly, so tapping the first row shows "Rp 40.003" before
                // the action dialog opens. The action dialog is the same for every row and does
                // not receive the position.
                String Slecteditem = nml[+position];
                showToast(Slecteditem);
                ShowAlertDialogWithListview();
            }
        });

        return v;
    }

    /**
     * A new dialog is built on each call. The order in which entries are added fixes the indexes
     * the click handler checks: 0 is Cek Status, 1 is Komplain and 2 is Struck.
     */
    public void ShowAlertDialogWithListview() {

        List<String> mhistory = new ArrayList<String>();

        mhistory.add("Cek Status");
        mhistory.add("Komplain");
        mhistory.add("Struck");

        // Converted to an array because setItems takes a CharSequence array. It is final so the
        // click listener can read it.
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);

        // AlertDialog.Builder class to create alert Dialog box with list items.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item){
                // item is the index of the chosen entry in hist, so any reordering of mhistory
                // must be matched here.
                if (item == 0) {
                    alertdialogCekstatus();
                    String selectedText = hist[item].toString();
                } else if (item == 1) {
                    Intent i = new Intent(getContext(), SupportActivity_.class);
                    // The intent carries the int extra "komplain" with the value 1.
                    i.putExtra("komplain",1);
                    startActivity(i);
                    String selectedText = hist[item].toString();
                }else if (item == 2) {
                    // This intent carries no extras, so the started activity gets no information
                    // about the tapped row.
                    Intent i = new Intent(getContext(), PulsaStrukActivity_.class);
                    startActivity(i);
                    String selectedText = hist[item].toString();
                }
            }
        });

        // Create alert dialog object via builder
        AlertDialog alertDialogObject = dialogBuilder.create();

        // Show the dialog
        alertDialogObject.show();
    }

    private void alertdialogCekstatus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The message is fixed text and does not depend on the tapped transaction.
        // setCancelable(false) means only the OK button closes the dialog, and that button does
        // nothing else.
        builder.setMessage("Transaksi Sukses")
        .setCancelable(false)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * OK shows a "Hapus" toast. Cancel reopens the action list, so the user returns to choosing an
     * action rather than to the plain list.
     */
    private void alertdialogHapus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Apakah Anda ingin menghapus?");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                showToast("Hapus");
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                ShowAlertDialogWithListview();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uses getContext(), so it only works while the fragment is attached. It shows a long toast.
     */
    private void showToast(String pesan) {
        Toast.makeText(getContext(), pesan, Toast.LENGTH_LONG).show();
    }

}
