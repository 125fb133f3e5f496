/*
 * Purchase form for one product passed in as an extra: it shows name and price, collects a phone
 * number and, for PLN or TV voucher products, a customer id, then opens InfoPembelianActivity_ for
 * confirmation. A phone number can also be picked from contacts, which first checks READ_CONTACTS,
 * then launches the contact picker and reads the chosen contact's numbers in getContactData. When
 * the confirmation screen returns RESULT_OK or 17, this screen finishes with RESULT_OK.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.Manifest;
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

import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;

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

    public static final int INFO_PEMBELIAN_RESULT = 14;
    private static final int RESULT_PICK_CONTACT = 1;
    private static final int PERMISSION_READ_CONTACT = 10;

    @ViewById
    EditText et_id_pelanggan,et_phone_number;
    @ViewById
    TextView tv_pulsa_axis,tv_harga_axis;
    @ViewById
    ImageView iv_contact,icon_pulsa_axis,icon_pulsa_axis_color;
    @ViewById
    RelativeLayout ln,phoneNumberLayout;
    @ViewById
    Button btn_beli;
    @ViewById
    TextInputLayout input_layout1;

    @Extra
    ProdukOperatorListResponse.DataProdukOperator data;
    @Extra
    String produk,kelompok,kategori;

    @Extra
    int backgroundDrawable,resImage;


    @Extra
    boolean isPembelian;

    ProgressDialog progressDialog;

    private Toolbar toolbar;

    /**
     * Raw number as stored in the contact, before Utils.getFineNumberContact formats it; only
     * getContactData writes it.
     */
    private String  no_hp;
    /**
     * One-element holder for the last formatted number, written by the contact dialog's click
     * listener and by the single-number path.
     */
    final  String[] formatnohp = new String[1];

    @AfterViews
    void afterview(){
        // Concatenating with an empty string turns a missing extra into the text null, so kategori
        // is never null from here on and the string calls below cannot fail on it.
        kategori = "" + kategori;
        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);

        icon_pulsa_axis.setImageResource(resImage);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        tv_pulsa_axis.setText(data.getNama());
        tv_harga_axis.setText(Utils.getRupiahDisplay(String.valueOf(data.getHarga())));

        String no_tlp = et_phone_number.getText().toString();

        iv_contact.setColorFilter(Color.parseColor("#00a525"));

        Utils.showLogI("kategori "+ kategori+" kelompok "+kelompok);

        // The customer id field shows when produk contains PLN or kategori is exactly TV VOUCHER;
        // btn_beli uses the same test, ignoring case, to require that field instead of the phone
        // number.
        if(!produk.contains("PLN")&&!kategori.equals("TV VOUCHER")){
            input_layout1.setVisibility(View.GONE);
        }else{
            input_layout1.setVisibility(View.VISIBLE);
        }
        Utils.showLogI("produk : "+produk+" kategory : "+ kategori);

        phoneNumberLayout.setVisibility(View.VISIBLE);
        if(kategori!=null){
            if(kategori.equals("TV VOUCHER")){
                if(!produk.equals("BIG TV")){
                    phoneNumberLayout.setVisibility(View.GONE);
                    // Clearing the hidden field matters because btn_beli still passes its text as
                    // nohp, so a TV voucher other than BIG TV is sent with an empty phone number.
                    et_phone_number.setText("");
                }
            }
        }



    }

    @Click
    void rl_arrow_back()
    {
        onBackPressed();
    }

    @Click
    void btn_cari_agen()
    {
        Toast.makeText(PayActivity.this, "segera hadir", Toast.LENGTH_SHORT).show();
    }
    @Click
    void btn_beli(){

        // Two paths: ordinary products require a phone number and pass no customer id; PLN and TV
        // voucher products require a customer id and pass the phone field as well, even if it is
        // empty. For example, produk containing PLN with an empty id shows the Id Pelanggan toast
        // and starts nothing.
        if (!produk.contains("PLN")&&!kategori.equalsIgnoreCase("TV VOUCHER")) {
            Utils.showLogI("produk : "+produk+" kategory : "+ kategori+" false");
            if(!et_phone_number.getText().toString().equals("")){
                InfoPembelianActivity_.intent(this)
                        .nohp(et_phone_number.getText().toString())
                        .operator(produk)
                        .kelompok(kelompok)
                        .kategory(kategori)
                        .data(data)
                        .startForResult(INFO_PEMBELIAN_RESULT);
            }else{
                Toast.makeText(this, "Nomor Handphone belum di isi.", Toast.LENGTH_SHORT).show();

            }


        } else{
            Utils.showLogI("produk : "+produk+" kategory : "+ kategori+"true");
            if(!et_id_pelanggan.getText().toString().equals("")){
                InfoPembelianActivity_.intent(this)
                        .nohp(et_phone_number.getText().toString())
                        .idPelanggan(et_id_pelanggan.getText().toString())
                        .operator(produk)
                        .kategory(kategori)
                        .kelompok(kelompok)
                        .data(data)
                        .startForResult(INFO_PEMBELIAN_RESULT);
            }else{
                Toast.makeText(this, "Id Pelanggan belum di isi.", Toast.LENGTH_SHORT).show();

            }


        }

    }

    @Click
    void iv_contact(){
        checkPermission();
    }

    void searchContact(){
        Intent i = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, RESULT_PICK_CONTACT);

    }

    /**
     * Only a RESULT_OK pick is read; a cancelled picker leaves the phone field unchanged.
     */
    @OnActivityResult(RESULT_PICK_CONTACT)
    void resultPickContact(int resultCode,Intent data){
        if (resultCode == RESULT_OK) {
            getContactData(data);
        }
    }

    /**
     * Reads the picked contact's row for its id, name and HAS_PHONE_NUMBER, then queries the phone
     * table for numbers with that contact id. Each number is stored both in numb and in numbs,
     * with i counting them. More than one number opens a chooser dialog, exactly one is used at
     * once, and none leaves the field untouched. In every case the field gets the formatted number
     * while no_hp keeps the raw one.
     */
    public void getContactData(Intent data) {
        int i = 0;
        String id;
        String name;
        final String[] numb = new String[100];
        List<String> numbs = new ArrayList<String>();

        ContentResolver cr = getContentResolver();
        Uri contactData = data.getData();
        Utils.showLogI(contactData.toString());
        Cursor c = cr.query(contactData, null, null, null, null);

        if (c.moveToFirst()) {
            id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            Utils.showLogI("ID: " + id.toString());
            name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            Utils.showLogI("Name: " + name.toString());

            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is read as text, so it is parsed before the check; a value of 0
            // skips the phone query.
            if (Integer.parseInt(hasPhone) > 0) {

                // Selects only the NUMBER column for rows whose CONTACT_ID equals the picked id,
                // passed as a bound argument.
                Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ "= ? ",
                        new String[]{id}, null);
                while (pCur.moveToNext()) {

                    String phone1 = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Utils.showLogI("No HP: " + phone1);
                    numb[i] = phone1.toString();
                    numbs.add(phone1.toString());
                    i++;

                }
                pCur.close();

                if ( i > 1) {
                    final CharSequence[] no_tlp = numbs.toArray(new String[numbs.size()]);
                    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Select Phone Numbers " + name.toString());
                    dialogBuilder.setItems(no_tlp, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            formatnohp[0] = Utils.getFineNumberContact(no_tlp[item].toString());

                            et_phone_number.setText(formatnohp[0]);

                            no_hp = no_tlp[item].toString();
                        }
                    });

                    AlertDialog alertDialogObject = dialogBuilder.create();
                    alertDialogObject.show();

                }else{
                    if(i==1){
                        formatnohp[0] = Utils.getFineNumberContact(numb[0].toString());

                        et_phone_number.setText(formatnohp[0]);
                        no_hp = numb[0].toString();

                    }
                }

            }
        }
        c.close();
    }

    /**
     * Opens the picker straight away when READ_CONTACTS is already granted; otherwise it asks for
     * the permission, showing a short note first when a rationale is expected, and the picker then
     * opens from onRequestPermissionsResult.
     */
    void checkPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        PERMISSION_READ_CONTACT);
            } else {
                Toast.makeText(this, "Izin membaca kontak diperlukan untuk memilih nomor.", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        PERMISSION_READ_CONTACT);
            }
        } else {
            searchContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant for PERMISSION_READ_CONTACT continues to the picker; a denial returns
        // without any message.
        switch (requestCode) {
            case PERMISSION_READ_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    searchContact();
                }
                return;
            }
        }
    }

    /**
     * RESULT_OK is passed up whether the child reported success or the home code 17, so the caller
     * of this screen only ever sees RESULT_OK from here; any other result, such as back, keeps
     * this form open.
     */
    @OnActivityResult(INFO_PEMBELIAN_RESULT)
    void onInfoResult(int resultCode){
        // 17 is the result code for going back to home
        if(resultCode==RESULT_OK||resultCode==17){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sets 17 and closes, so the caller of this screen must treat 17 as a request to go
            // home, just as this class does in onInfoResult.
            case R.id.menu_back_home:
                // result code for going back to home
                setResult(17);
                PayActivity.this.finish();
                break;
            default:
                break;
        }
        return true;
    }

}
