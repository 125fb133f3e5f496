/*
 * Shows a pending-transaction list from three fixed arrays and opens an action menu when a row is
 * tapped. onCreateView wires up PendingHistoryTransaksiAdapter and a click listener that toasts
 * the row's amount and then calls ShowAlertDialogWithListview. The menu's three entries lead to a
 * fixed status message dialog, to SupportActivity_ with a komplain extra, or to
 * PulsaStrukActivity_. None of them receives which row was tapped.
 */
package com.BRIREREX.ppob.HistoryTransaksi;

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

import com.BRIREREX.ppob.Pulsa.PulsaStrukActivity_;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Support.SupportActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_history_transaksi_pending)
public class PendingHistoryTransaksiFragment extends Fragment {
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
     * Kept the same length as nml, since the adapter shows the entry at each row's position.
     */
    String[] nb = new String[]{
            "BNI",
            "BCA",
            "Bank Mandiri",
            "BRI"
    };

    /**
     * Third parallel array; its index lines up with nml and nb in the adapter.
     */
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

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        View v = inflater.inflate(R.layout.fragment_history_transaksi_pending, container, false);
        PendingHistoryTransaksiAdapter adapterListview = new PendingHistoryTransaksiAdapter(getActivity(), nml, nb, jm);
        list = (ListView) v.findViewById(R.id.lv_history_transaksi_pending);
        list.setAdapter(adapterListview);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is below nml.length because the adapter's row count comes from nml.
                final String Slecteditem = nml[position];
                showToast(Slecteditem);
                // The row position is not passed on, so the menu acts the same for every row.
                ShowAlertDialogWithListview();
            }
        });
        // Inflate the layout for this fragment
        return v;
    }

    public void ShowAlertDialogWithListview(){
        List<String> mhistory = new ArrayList<String>();
        mhistory.add("Cek Status");
        mhistory.add("Komplain");
        mhistory.add("Struck");

        // The list is turned into an array because AlertDialog.Builder.setItems takes a
        // CharSequence array. The item indexes in onClick follow this order: 0 Cek Status, 1
        // Komplain, 2 Struck.
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Indexes match the order the items were added to mhistory, so reordering the adds
                // changes which branch runs.
                if(item == 0){
                    alertdialogCekstatus();
                    String selectedText = hist[item].toString();  //Selected item in listview
                } else if(item == 1){
                    Intent i = new Intent(getContext(), SupportActivity_.class);
                    // The int extra komplain, set to 1, goes with the intent to SupportActivity_,
                    // so the receiver must read it as an int.
                    i.putExtra("komplain", 1);
                    startActivity(i);
                    String selectedText = hist[item].toString();  //Selected item in listview
                }
                else if(item == 2){
                    Intent i = new Intent(getContext(), PulsaStrukActivity_.class);
                    startActivity(i);
                    String selectedText = hist[item].toString();  //Selected item in listview
                }
            }
        });

        //Create alert dialog object via builder
        AlertDialog alertDialogObject = dialogBuilder.create();

        //Show the dialog
        alertDialogObject.show();

    }

    private void alertdialogCekstatus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Always shows the same fixed message and does not query any transaction; cancelable is
        // false, so only OK closes it.
        builder.setMessage("Transaksi Sukses")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // The handler is empty because the positive button dismisses the dialog on its
                    // own.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertdialogHapus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Asks for delete confirmation; OK only shows a toast, and Cancel reopens the action menu.
        builder.setMessage("Apakah Anda ingin menghapus?");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                showToast("Hapus");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Builds a new menu dialog each time, since ShowAlertDialogWithListview creates
                // and shows a fresh AlertDialog.
                ShowAlertDialogWithListview();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showToast(String pesan) {
        Toast.makeText(getContext(),pesan, Toast.LENGTH_LONG).show();
    }
}
