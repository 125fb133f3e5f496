/*
 * Shows a fixed list of bill notifications and the dialogs reached from it. onCreate sets the
 * layout itself, because @EActivity here names none, then passes four parallel arrays to
 * NotifikasiTagihanAdapter, which draws one row per entry. Tapping any row opens an options
 * dialog. Its first item opens NotifikasiTagihanBuatBaruActivity_, and its second opens a
 * confirmation whose Cancel returns to the options dialog. A click on rl_contact shows a notice
 * before opening the same creation screen.
 */
package com.BRIREREX.ppob.NotifikasiTagihan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class NotifikasiTagihanActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * itemname, itemnameSmall, tanggal and harga are parallel: index i of each fills row i. The
     * adapter takes its row count from itemname alone, so the other three must be at least as
     * long.
     */
    String[] itemname = {
            "Telkom PSTN",
            "Indovision",
    };

    String[] itemnameSmall = {
            "ID Pelanggan : 021 555012345",
            "ID Pelanggan : 021 555012345",
    };

    String[] tanggal = {
            "12 Maret 2016",
            "13 Maret 2016",
    };

    String[] harga = {
            "Rp 12.699",
            "Rp 50.372",
    };

    ListView list;
    public static final Integer EXTRA_MESSAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifikasi_tagihan);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs from 0 to 255, so 80 leaves the toolbar background partly transparent.
        toolbar.getBackground().setAlpha(80);

        NotifikasiTagihanAdapter adapter = new NotifikasiTagihanAdapter(NotifikasiTagihanActivity.this, itemname, itemnameSmall, tanggal, harga);

        list = (ListView) findViewById(R.id.lv_notifikasi);

        list.setAdapter(adapter);

        // Every row opens the same options dialog, because neither the position nor the id is
        // passed on.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ShowAlertDialogWithListview();
            }
        });

    }

    /**
     * AndroidAnnotations binds this method to the view whose id matches its name, inside the
     * generated subclass, so the id and the method name must stay in step.
     */
    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void rl_contact() {
        alertdialogTambah();
    }

    /**
     * Item indexes in the click callback follow the order in which the strings are added, so
     * reordering the adds changes which branch runs.
     */
    public void ShowAlertDialogWithListview(){
        //List to hold the items
        List<String> mhistory = new ArrayList<String>();
        //Adding items to the list
        mhistory.add("Edit");
        mhistory.add("Hapus");

        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        //Setting the list items
        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if(item == 0) { //Edit

                    String selectedText = hist[item].toString();
                    showToast(selectedText);
                    // The trailing underscore names the subclass generated by AndroidAnnotations.
                    // Starting the plain class instead would skip its injected views and click
                    // bindings.
                    Intent i = new Intent(getApplicationContext(), NotifikasiTagihanBuatBaruActivity_.class);
                    startActivity(i);
                } else if(item == 1) { //Hapus
                    String selectedText = hist[item].toString();
                    alertdialogHapus();
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        //Showing the alert dialog
        alertDialogObject.show();
    }

    private void alertdialogHapus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda ingin menghapus?");
        // The dialog is not cancelable, so back cannot dismiss it and one of the two buttons must
        // be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK only shows a toast and leaves the arrays unchanged, so the row stays in the
                // list.
                showToast("Hapus");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel reopens the options dialog instead of returning straight to the list.
                ShowAlertDialogWithListview();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertdialogTambah() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Maksimal jumlah list notifikasi tagihan Anda adalah 10 tagihan");
        builder.setCancelable(false);
        builder.setPositiveButton("Lanjutkan", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                showToast("Lanjutkan");
                // Lanjutkan opens the same creation screen as the Edit item does.
                Intent i = new Intent(getApplicationContext(), NotifikasiTagihanBuatBaruActivity_.class);
                startActivity(i);
            }
        });
        builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            // The handler is empty, but the button still closes the dialog.
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

}
