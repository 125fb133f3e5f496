/*
 * Runs a bill inquiry. The user gives a customer id, typed or scanned as a barcode (scanning is
 * offered only for the PLN group), and a phone number, typed or picked from contacts. After both
 * pass isValid, the customer id and product id are sent, and an errcode of 200 opens
 * StrukActivity_ with the inquiry response. When that receipt screen returns RESULT_OK, this
 * screen also finishes with RESULT_OK, so the result passes back through each screen. Extras are
 * injected before afterview runs, and dataProdukOperator and kelompok must be present.
 */
package com.BRIREREX.ppob.Bayar;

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

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.InquiryBody;
import com.BRIREREX.ppob.Connection.Model.Response.InqResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.StrukActivity_;
import com.BRIREREX.ppob.Utils;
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
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_pembayaran_listrik)
public class PayInquiryActivity extends AppCompatActivity {

    @Extra
    int iconRes;
    @Extra
    int bgColor;
    @Extra
    String title;
    @Extra
    String subtitle;
    /**
     * Its name replaces the subtitle extra in afterview, and its id is the product code sent in
     * the inquiry.
     */
    @Extra
    ProdukOperatorListResponse.DataProdukOperator dataProdukOperator;
    @Extra
    String kelompok;
    @ViewById
    TextView tv_info_atas, tv_bayar_listrik, tv_subjudul_bayar_listrik, formatTxt, contentTxt;
    @ViewById
    EditText et_barcode_bayar_listrik, et_phone_number_bayar_listrik;
    @Extra
    String kodeProduk;
    @ViewById
    ImageView iv_barcode, iv_contact, icon_bayar_listrik;
    @ViewById
    CircleImageView icon_bayar_listrik_color;
    private Toolbar toolbar;
    /**
     * Created in afterview; startLoading and both network callbacks use it, so an inquiry cannot
     * start before the views are set up.
     */
    ProgressDialog progressDialog;
    /**
     * Used both as the request code for the receipt screen and as the result code the home menu
     * item returns.
     */
    public static final int STRUK_RESULT = 17;

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);
        tv_bayar_listrik.setText(title);

        // The subtitle extra is overwritten here, so the product name is what is shown and later
        // sent to the receipt as produk. An empty name hides the line.
        subtitle = dataProdukOperator.getNama();
        if (subtitle.equals("")) {
            tv_subjudul_bayar_listrik.setVisibility(View.GONE);
        } else {
            tv_subjudul_bayar_listrik.setVisibility(View.VISIBLE);
            tv_subjudul_bayar_listrik.setText(subtitle);
        }
        icon_bayar_listrik.setImageResource(iconRes);
        // bgColor is applied as an image resource, so it must be a drawable id, not a colour
        // value.
        icon_bayar_listrik_color.setImageResource(bgColor);

        iv_contact.setColorFilter(Color.parseColor("#00a525"));
        iv_barcode.setColorFilter(Color.parseColor("#00a525"));

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift for
        // groups other than PLN.
        if (!title.contains("PLN")) {
            iv_barcode.setVisibility(View.INVISIBLE);
        } else {
            iv_barcode.setVisibility(View.VISIBLE);
        }

        Utils.showLogI("produk : " + title);
        if (title.equalsIgnoreCase("K-VISION")) {
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha 80 out of 255 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Click
    void btn_cek_tagihan_bayar_listrik() {
        if (isValid()) {
            loadInquiry();
        }
    }

    /**
     * Starts the ZXing scanner; its result comes back through onActivityResult and
     * IntentIntegrator.parseActivityResult.
     */
    @Click
    void iv_barcode() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.initiateScan();
    }

    private static final int RESULT_PICK_CONTACT = 1;
    /**
     * Static, so all instances share it. Set to 1 when the contact picker opens so
     * onActivityResult reads a contact, and reset to 0 after every result.
     */
    private static int contact = 0;

    @Click
    void iv_contact() {
        // ACTION_PICK on the contacts URI returns the chosen contact's URI in the result data.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, RESULT_PICK_CONTACT);
        contact = 1;
    }

    /**
     * The dialog is shown before the call is queued and dismissed in both callbacks. Retrofit runs
     * these callbacks on the main thread on Android, so they can touch views directly.
     */
    void loadInquiry() {
        startLoading();
        Call<InqResponse> inquiry_pln = ApiConnection.getInquiryPLN().getInquiryPBB(getInquiryBody());
        inquiry_pln.enqueue(new Callback<InqResponse>() {
            @Override
            public void onResponse(Call<InqResponse> call, Response<InqResponse> response) {
                InqResponse inqPLNResponse = response.body();
                if (inqPLNResponse == null) {
                    Log.e(Utils.TAG, "failure: HTTP " + response.code());
                    progressDialog.dismiss();
                    return;
                }
                Utils.showLogI("success: " + new Gson().toJson(inqPLNResponse));

                // The errcode in the response body chooses the path, not the HTTP status. 200
                // opens the receipt, 401 sends the user to log in, and any other code shows the
                // server's message.
                if (inqPLNResponse.getErrcode() == 200) {
                    // Started for a result so onStrukResult can close this screen when payment
                    // completes. The phone number goes only to the receipt and is not part of the
                    // inquiry body.
                    StrukActivity_.intent(PayInquiryActivity.this).inqResponse(inqPLNResponse)
                            .dataProdukOperator(dataProdukOperator)
                            .msisdn(et_phone_number_bayar_listrik.getText().toString())
                            .produk(subtitle).startForResult(STRUK_RESULT);
                } else if (inqPLNResponse.getErrcode() == 401) {
                    LoginActivity.startLoginActivity(PayInquiryActivity.this);
                } else {
                    showToast(inqPLNResponse.getMessage());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InqResponse> call, Throwable t) {
                // A failed call is only logged; the user sees the dialog close with no message.
                Log.e(Utils.TAG, "failure: " + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The body carries the customer id as typed and the product id as text, so id 12 is sent as
     * "12".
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
        // A contact is read only when the picker returned RESULT_OK; a cancelled pick skips it.
        if (resultCode == RESULT_OK && contact == 1) {
            getContactData(data);
        }
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        //check we have a valid result
        if (scanningResult != null && scanningResult.getContents() != null) {
            //get content from Intent Result
            String scanContent = scanningResult.getContents();

            //get format name of data scanned
            String scanFormat = scanningResult.getFormatName();
            //output to UI
            formatTxt.setText("FORMAT: " + scanFormat);
            contentTxt.setText("CONTENT: " + scanContent);
            // The scanned content becomes the customer id; format and content are also echoed in
            // two labels.
            et_barcode_bayar_listrik.setText(scanContent);

        } else if (scanningResult != null) {
            //invalid scan data or scan canceled
            Toast toast = Toast.makeText(getApplicationContext(),
                    "No scan data received!", Toast.LENGTH_SHORT);
            toast.show();
        }
        contact = 0;
    }

    /**
     * A one-element array, so the dialog's anonymous listener can store the chosen number through
     * a final reference.
     */
    final String[] formatnohp = new String[1];

    /**
     * Reads the picked contact's id, name and has-number flag, then queries the phone table for
     * all numbers with that contact id. One number goes straight into the phone field. Several
     * open a chooser titled with the name, and a contact with none changes nothing. The chosen
     * number is formatted by Utils.getFineNumberContact before it is shown.
     */
    public void getContactData(Intent data) {
        int i = 0;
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

            String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is read as a string and parsed, so "1" runs the phone query and "0"
            // skips it.
            if (Integer.parseInt(hasNumber) > 0) {
                Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? ",
                        new String[]{id}, null);
                while (pCur.moveToNext()) {
                    String phone1 = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Utils.showLogI("No HP: " + phone1);
                    numb[i] = phone1.toString();
                    numbs.add(phone1.toString());
                    i++;
                }
                pCur.close();
                // The count of numbers read, i, picks the path: more than one shows the chooser,
                // exactly one fills the field directly.
                if (i > 1) {
                    final CharSequence[] no_tlp = numbs.toArray(new String[numbs.size()]);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PayInquiryActivity.this);
                    dialogBuilder.setTitle("Select Phone Numbers " + name.toString());
                    dialogBuilder.setItems(no_tlp, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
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

    /**
     * The customer id is checked first, so when both fields are empty only that field gets the
     * error and focus. The phone field is checked only once the id is filled.
     */
    boolean isValid() {
        boolean isvalid = false;
        if (et_barcode_bayar_listrik.getText() != null && !et_barcode_bayar_listrik.getText().toString().isEmpty()) {
            if (et_phone_number_bayar_listrik.getText() != null && !et_phone_number_bayar_listrik.getText().toString().isEmpty()) {
                isvalid = true;
            } else {
                et_phone_number_bayar_listrik.setError("nomor handphone belum diisi");
                et_phone_number_bayar_listrik.requestFocus();
            }
        } else {
            et_barcode_bayar_listrik.setError("id pelanggan belum diisi");
            et_barcode_bayar_listrik.requestFocus();
        }
        return isvalid;
    }

    /**
     * Only RESULT_OK from the receipt closes this screen, and it passes RESULT_OK on to the
     * caller. Any other result leaves the form open for another inquiry.
     */
    @OnActivityResult(STRUK_RESULT)
    void onStrukResult(int resultCode) {
        if (resultCode == RESULT_OK) {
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
     * The home item finishes with result code 17 (STRUK_RESULT) rather than RESULT_OK, so the
     * caller can tell the two apart. Every item returns true, so other menu items are consumed
     * without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_back_home:
                setResult(STRUK_RESULT);
                finish();
                break;
        }
        return true;
    }
}
