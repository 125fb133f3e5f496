/*
 * Runs a bill inquiry for one product: the screen takes a customer ID and a phone number, checks
 * both, posts the ID with the product id, and opens the receipt screen when the reply succeeds.
 * The ID can come from a barcode scan (offered for PLN) and the phone from the contact picker, and
 * both results return through onActivityResult, which the static contact flag tells apart.
 * AndroidAnnotations fills the views and extras before afterview, binds @Click methods to views
 * with matching ids, and routes the receipt screen's result to onStrukResult.
 */
package com.LORMEDOR.ppob.Bayar;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.InquiryBody;
import com.LORMEDOR.ppob.Connection.Model.Response.InqResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.StrukActivity_;
import com.LORMEDOR.ppob.Utils;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_pembayaran_listrik)
public class PayInquiryActivity extends AppCompatActivity {
    /**
     * Request code for the receipt screen; onOptionsItemSelected also returns it to this screen's
     * own caller as a result code.
     */
    public static final int STRUK_RESULT = 17;
    private static final int RESULT_PICK_CONTACT = 1;
    /**
     * Set to 1 when the contact picker starts and reset after each result, so onActivityResult
     * reads contact data only for a pick.
     */
    private static int contact = 0;

    @ViewById
    EditText et_barcode_bayar_listrik, et_phone_number_bayar_listrik;

    @ViewById
    ImageView iv_contact, iv_barcode, icon_bayar_listrik;

    @ViewById
    CircleImageView icon_bayar_listrik_color;

    @ViewById
    TextView tv_info_atas, tv_bayar_listrik, tv_subjudul_bayar_listrik;

    @ViewById
    TextView formatTxt, contentTxt;

    @Extra
    String title, subtitle, kelompok;

    @Extra
    int iconRes;

    @Extra
    int bgColor;

    @Extra
    String kodeProduk;

    /**
     * The selected product; afterview and getInquiryBody both dereference it, so the launcher must
     * supply it.
     */
    @Extra
    ProdukOperatorListResponse.DataProdukOperator dataProdukOperator;

    ProgressDialog progressDialog;

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);
        tv_bayar_listrik.setText(title);
        // The product name replaces any subtitle extra, and both the header and the receipt use
        // it.
        subtitle = dataProdukOperator.getNama();
        // An empty name hides the subtitle row rather than leaving a blank line.
        if (subtitle.equals("")) {
            tv_subjudul_bayar_listrik.setVisibility(View.GONE);
        } else {
            tv_subjudul_bayar_listrik.setVisibility(View.VISIBLE);
            tv_subjudul_bayar_listrik.setText(subtitle);
        }

        icon_bayar_listrik.setImageResource(iconRes);
        // bgColor is applied as an image resource, so the extra must be a drawable id.
        icon_bayar_listrik_color.setImageResource(bgColor);
        iv_contact.setColorFilter(Color.parseColor("#00a525"));
        iv_barcode.setColorFilter(Color.parseColor("#00a525"));
        // barcode scanning is only offered for PLN
        if (!kelompok.equals("PLN")) {
            iv_barcode.setVisibility(View.INVISIBLE);
        } else {
            iv_barcode.setVisibility(View.VISIBLE);
        }

        Utils.showLogI("produk : " + title);
        if (title.equalsIgnoreCase("K-VISION")) {
        }
        // The toolbar is looked up by hand, not injected, and needs the layout that exists once
        // afterview runs.
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // An alpha of 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);

    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_cek_tagihan_bayar_listrik() {

        // The request is sent only when both fields have text; otherwise isValid has marked the
        // empty field.
        if (isValid()) {
            loadInquiry();
        }
    }

    @Click
    void iv_barcode() {
        // Launches the ZXing scanner, whose result comes back through onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    @Click
    void iv_contact() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, RESULT_PICK_CONTACT);
        // Set after launching, before any result can arrive, so onActivityResult knows the reply
        // is a contact.
        contact = 1;
    }

    void loadInquiry() {
        startLoading();
        // The request runs on Retrofit's background queue; callbacks run on the main thread, so
        // they may touch views.
        ApiConnection.getInquiryPLN().getInquiryPBB(getInquiryBody()).enqueue(new retrofit2.Callback<InqResponse>() {
            @Override
            public void onResponse(Call<InqResponse> call, Response<InqResponse> response) {
                InqResponse inqPLNResponse = response.body();
                if (inqPLNResponse == null) {
                    progressDialog.dismiss();
                    showToast(response.message());
                    return;
                }
                Utils.showLogI("success: " + new Gson().toJson(inqPLNResponse));
                // errcode 200 opens the receipt for result, 401 sends the user to log in, and any
                // other code shows the server's message.
                if (inqPLNResponse.getErrcode() == 200) {
                    StrukActivity_.intent(PayInquiryActivity.this).inqResponse(inqPLNResponse)
                            .dataProdukOperator(dataProdukOperator)
                            .msisdn(et_phone_number_bayar_listrik.getText().toString())
                            .produk(subtitle)
                            .startForResult(STRUK_RESULT);
                } else if (inqPLNResponse.getErrcode() == 401) {
                    LoginActivity.startLoginActivity(PayInquiryActivity.this);
                } else {
                    showToast(inqPLNResponse.getMessage());
                }
                // The dialog closes after every reply, whatever its code.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InqResponse> call, Throwable t) {
                // Failures are only logged, and the dialog closes so the screen is usable again.
                Log.e(Utils.TAG, "failure: " + t.getMessage());
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Sends the typed customer ID and the product's numeric id as a string, for example id 15
     * becomes "15".
     */
    InquiryBody getInquiryBody() {
        InquiryBody inquiryBody = new InquiryBody();
        InquiryBody.InquiryParam param = new InquiryBody.InquiryParam();
        param.setId_pelanggan(et_barcode_bayar_listrik.getText().toString());
        param.setProduk(String.valueOf(dataProdukOperator.getId()));
        inquiryBody.setParam(param);
        Utils.showLogI("getInquiryBody: " + new Gson().toJson(inquiryBody));
        return inquiryBody;
    }

    void startLoading() {
        progressDialog.setMessage("load inquiry...");
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful pick fills the phone field; the scan parsing below runs for every result.
        if (resultCode == RESULT_OK && contact == 1) {
            getContactData(data);
        }


        // ZXing returns null when the request code is not its own.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanningResult != null) {
            String scanContent = scanningResult.getContents();
            String scanFormat = scanningResult.getFormatName();

            formatTxt.setText("FORMAT: " + scanFormat);

            contentTxt.setText("CONTENT: " + scanContent);

            et_barcode_bayar_listrik.setText(scanContent);

        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            Toast toast = Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_SHORT);
            toast.show();
        }

        // Clearing the flag here keeps the next result from being read as a contact.
        contact = 0;

    }

    /**
     * Reads the picked contact's id, name and phone flag, then queries the phone table for that
     * contact's numbers. With one number it fills the phone field at once; with several it shows a
     * dialog and fills the field on choice; with none the field stays as it was.
     */
    public void getContactData(Intent data) {
        String[] numb = new String[100];
        List<String> numbs = new ArrayList<String>();
        ContentResolver cr = getContentResolver();
        Uri contactData = data.getData();
        Utils.showLogI(contactData.toString());
        Cursor c = cr.query(contactData, null, null, null, null);

        if (c.moveToFirst()) {
            String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            Utils.showLogI("ID: " + id.toString());
            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            Utils.showLogI("Name: " + name.toString());

            // fetching phone number from phone number table
            String hasPhoneNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is read as text and parsed; "0" skips the phone query entirely.
            if (Integer.parseInt(hasPhoneNumber) > 0) {
                Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? ", new String[]{id}, null);
                int i = 0;
                while (pCur.moveToNext()) {
                    String phone1 = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Utils.showLogI("No HP: " + phone1);
                    numb[i] = phone1.toString();
                    numbs.add(phone1.toString());
                    i++;
                }
                pCur.close();
                // Several numbers, for example two, open a chooser titled with the contact's name.
                if (i > 1) {
                    final CharSequence[] no_tlp = numbs.toArray(new String[numbs.size()]);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                    dialogBuilder.setTitle("Select Phone Numbers " + name.toString());
                    dialogBuilder.setItems(no_tlp, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // The chosen number passes through Utils.getFineNumberContact before
                            // it goes into the field.
                            formatnohp[0] = Utils.getFineNumberContact(no_tlp[item].toString());
                            et_phone_number_bayar_listrik.setText(formatnohp[0]);
                        }
                    });

                    AlertDialog alertDialogObject = dialogBuilder.create();
                    alertDialogObject.show();

                } else if (i == 1) {
                    formatnohp[0] = Utils.getFineNumberContact(numb[0].toString());
                    et_phone_number_bayar_listrik.setText(formatnohp[0]);

                }
            }
        }
        c.close();
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    private Toolbar toolbar;

    /**
     * Holds the last formatted number, written by both the chooser and the single-number path.
     */
    final String[] formatnohp = new String[1];

    /**
     * Checks the customer ID first, then the phone; only the first empty field gets an error and
     * focus. With both empty, just the ID field is flagged and false comes back.
     */
    boolean isValid() {
        boolean valid = false;

        if (et_barcode_bayar_listrik.getText() != null && !et_barcode_bayar_listrik.getText().toString().isEmpty()) {
            if (et_phone_number_bayar_listrik.getText() != null && !et_phone_number_bayar_listrik.getText().toString().isEmpty()) {
                valid = true;
            } else {
                et_phone_number_bayar_listrik.setError("nomor handphone belum diisi");
                et_phone_number_bayar_listrik.requestFocus();
            }
        } else {
            et_barcode_bayar_listrik.setError("id pelanggan belum diisi");
            et_barcode_bayar_listrik.requestFocus();
        }
        return valid;
    }

    /**
     * The receipt screen's result code arrives here; RESULT_OK closes this screen with RESULT_OK,
     * and any other code keeps it open.
     */
    @OnActivityResult(STRUK_RESULT)
    void onStrukResult(int result) {
        if (result == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_back_home:
                // Returns code 17 rather than RESULT_OK, so the caller can tell a return home from
                // a finished payment.
                setResult(STRUK_RESULT);
                finish();
                break;
        }
        // Returns true for every item, so no selection falls through to default handling.
        return true;
    }
}
