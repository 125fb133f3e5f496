/*
 * Lets the user enter a phone number or customer id for a selected product, optionally picked from
 * the device contacts, and forwards it to InfoPembelianActivity for confirmation. afterview sets
 * the product display and picks which inputs are visible from produk and kategori. btn_beli checks
 * the required input and starts the confirmation screen for a result. The contact icon goes
 * through checkPermission and searchContact, and the RESULT_PICK_CONTACT result reaches
 * getContactData, which writes the chosen number into et_phone_number. When confirmation ends with
 * RESULT_OK or 17, this screen also finishes with RESULT_OK.
 */
package com.BRIREREX.ppob.Pulsa;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_beli_axis)

public class PayActivity extends AppCompatActivity {

    /**
     * Request code for the confirmation screen; its result is handled in onInfoResult.
     */
    public static final int INFO_PEMBELIAN_RESULT = 14;
    @Extra
    boolean isPembelian;
    @ViewById
    ImageView iv_contact, icon_pulsa_axis, icon_pulsa_axis_color;
    @ViewById
    TextView tv_pulsa_axis, tv_harga_axis;
    @ViewById
    Button btn_beli;
    @Extra
    ProdukOperatorListResponse.DataProdukOperator data;
    @ViewById
    RelativeLayout phoneNumberLayout;
    @ViewById
    TextInputLayout input_layout1;
    @ViewById
    RelativeLayout ln;
    @ViewById
    EditText et_phone_number;
    @ViewById
    EditText et_id_pelanggan;
    /**
     * kategori is turned into a non-null string in afterview, so later compares on it cannot
     * throw; a missing extra becomes the text "null".
     */
    @Extra
    String kategori, kelompok;
    private Toolbar toolbar;
    @Extra
    int backgroundDrawable;
    /**
     * produk must be passed: afterview and btn_beli call contains and equals on it without a null
     * check.
     */
    @Extra
    String produk;
    @Extra
    int resImage;
    ProgressDialog progressDialog;
    private static final int PERMISSION_READ_CONTACT = 10;

    /**
     * Keeps the contact number as it was read, before Utils.getFineNumberContact formatting is
     * applied for display.
     */
    private String no_hp;

    private static final int RESULT_PICK_CONTACT = 1;
    /**
     * One-element holder for the formatted number, written both by the dialog listener and by the
     * single-number path.
     */
    final String formatnohp[] = new String[1];

    @AfterViews
    void afterview() {

        // Turns a null extra into the string "null" so the equals calls below work; a real "TV
        // VOUCHER" value is unchanged.
        kategori = "" + (kategori);
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        icon_pulsa_axis.setImageResource(resImage);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);
        tv_pulsa_axis.setText(data.getNama());
        tv_harga_axis.setText(Utils.getRupiahDisplay(String.valueOf(data.getHarga())));
        et_phone_number.getText().toString();

        iv_contact.setColorFilter(Color.parseColor("#00a525"));
        Utils.showLogI("kategori " + kategori + " kelompok " + kelompok);

        // The customer id field is shown for PLN products and TV vouchers, the same cases in which
        // btn_beli requires it.
        if (produk.contains("PLN") || kategori.equals("TV VOUCHER")) {
            input_layout1.setVisibility(View.VISIBLE);
        } else {
            input_layout1.setVisibility(View.GONE);
        }
        Utils.showLogI("produk : " + produk + " kategory : " + kategori);

        phoneNumberLayout.setVisibility(View.VISIBLE);
        // For TV vouchers other than BIG TV the phone field is hidden and cleared, so btn_beli
        // forwards an empty nohp.
        if (kategori != null && kategori.equals("TV VOUCHER") && !produk.equals("BIG TV")) {
            phoneNumberLayout.setVisibility(View.GONE);
            et_phone_number.setText("");
        }
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_cari_agen() {
        Toast.makeText(this, "segera hadir", Toast.LENGTH_SHORT).show();
    }

    @Click
    void btn_beli() {

        // Picks which input is required. Regular products need a phone number. PLN products and TV
        // vouchers need the customer id, and the phone is forwarded as typed, even if it is empty.
        if (!produk.contains("PLN") && !kategori.equalsIgnoreCase("TV VOUCHER")) {
            Utils.showLogI("produk : " + produk + " kategory : " + kategori + " false");
            if (!et_phone_number.getText().toString().equals("")) {
                InfoPembelianActivity_.intent(this)
                        .nohp(et_phone_number.getText().toString())
                        .operator(produk)
                        .kelompok(kelompok)
                        .kategory(kategori)
                        .data(data)
                        .startForResult(INFO_PEMBELIAN_RESULT);

            } else
                Toast.makeText(this, "Nomor Handphone belum di isi.", Toast.LENGTH_SHORT).show();
        } else {
            Utils.showLogI("produk : " + produk + " kategory : " + kategori + "true");
            // Only the customer id is checked here; kelompok and kategori are passed on for
            // logging and for the body rules in InfoPembelianActivity.
            if (!et_id_pelanggan.getText().toString().equals("")) {
                InfoPembelianActivity_.intent(this)
                        .nohp(et_phone_number.getText().toString())
                        .idPelanggan(et_id_pelanggan.getText().toString())
                        .operator(produk)
                        .kategory(kategori)
                        .kelompok(kelompok)
                        .data(data)
                        .startForResult(INFO_PEMBELIAN_RESULT);
            } else
                Toast.makeText(this, "Id Pelanggan belum di isi.", Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void iv_contact() {
        checkPermission();
    }

    /**
     * Opens the system contact picker; the chosen contact URI comes back through
     * resultPickContact.
     */
    void searchContact() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, RESULT_PICK_CONTACT);
    }

    @OnActivityResult(RESULT_PICK_CONTACT)
    void resultPickContact(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                getContactData(data);
                break;
        }
    }


    /**
     * Reads the picked contact's id, name and has-number flag from the contact row, then loads all
     * of its phone numbers. With one number it fills the field directly; with several it asks the
     * user to choose.
     */
    public void getContactData(Intent data) {
        int i = 0;
        String phone1 = "";
        String[] numb = new String[100];
        List<String> numbs = new ArrayList<>();
        ContentResolver cr = getContentResolver();
        Uri contactData = data.getData();
        Utils.showLogI(contactData.toString());
        // Only the first row of the returned cursor is read, since the URI points at a single
        // contact.
        Cursor c = cr.query(contactData, null, null, null, null);
        if (c.moveToFirst()) {

            String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

            Utils.showLogI("ID: " + id.toString());

            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            Utils.showLogI("Name: " + name.toString());

            String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

            // HAS_PHONE_NUMBER holds a count-like flag, so "0" skips the phone lookup and leaves
            // the field unchanged.
            if (Integer.parseInt(hasNumber) > 0) {

                // Looks up phone numbers by the contact's _ID, asking only for the NUMBER column.
                Cursor pCur = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? ",
                        new String[]{id}, null);

                // Each number goes into both numb and numbs; i counts them and decides between the
                // chooser and the direct fill below.
                while (pCur.moveToNext()) {

                    phone1 = pCur
                            .getString(pCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    Utils.showLogI("No HP: " + phone1);

                    numb[i] = phone1.toString();
                    numbs.add(phone1.toString());
                    i++;
                }
                pCur.close();

                // several numbers: let the user choose one
                if (i > 1) {
                    // Converted to a CharSequence array because AlertDialog.setItems takes one;
                    // the list order follows the cursor order.
                    final CharSequence[] no_tlp = numbs.toArray(new String[numbs.size()]);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Select Phone Numbers " + name.toString());

                    dialogBuilder.setItems(no_tlp, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // The display text is the formatted number, while no_hp keeps the raw
                            // choice.
                            formatnohp[0] = Utils.getFineNumberContact(no_tlp[item].toString());
                            et_phone_number.setText(formatnohp[0]);
                            no_hp = no_tlp[item].toString();
                        }
                    });

                    AlertDialog alertDialogObject = dialogBuilder.create();

                    alertDialogObject.show();
                } else if (i == 1) {
                    formatnohp[0] = Utils.getFineNumberContact(numb[0].toString());
                    et_phone_number.setText(formatnohp[0]);
                    no_hp = numb[0].toString();
                }
            }
        }
        c.close();
    }

    /**
     * If permission is already granted, the picker opens at once. If it is missing and no
     * rationale is due, permission is requested and the picker opens from
     * onRequestPermissionsResult. When a rationale is due, permission is requested again as well.
     */
    void checkPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            searchContact();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_READ_CONTACT);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_READ_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_CONTACT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    searchContact();
                }
                break;

        }
    }

    @OnActivityResult(INFO_PEMBELIAN_RESULT)
    void onInfoResult(int resultCode) {
        if (resultCode == RESULT_OK || resultCode == 17) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }


    /**
     * Returns 17 like InfoPembelianActivity's home item, so the caller can tell a home jump from a
     * finished purchase.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_back_home:
                setResult(17);
                finish();
                break;
        }
        return true;
    }

}
