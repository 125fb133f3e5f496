/*
 * Receipt screen with two modes chosen by whether an inquiry response was passed in. Without one
 * it shows a pulsa purchase receipt built from the pipe-separated strukString. With one it shows a
 * bill confirmation whose rows formatText parses from the inquiry text; formatText also sets
 * reffid, which bayarTagihan sends when the user presses Bayar. On a "200" reply successPay
 * redraws the same view as a paid receipt. Print, share-as-screenshot and add-to-favorites actions
 * read the same extras.
 */
package com.BRIREREX.ppob;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.BluetoothService.PrintClass_;
import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.DataPLNToken;
import com.BRIREREX.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.BRIREREX.ppob.Connection.Model.Response.BayarTagihanResponse;
import com.BRIREREX.ppob.Connection.Model.Response.InqResponse;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Favorit.FavoritPembayaranAdd_;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_listrik_struk)
public class StrukActivity extends AppCompatActivity {

    @ViewById
    TextView successText;

    @ViewById
    TextView tv_judul1_struk;

    @ViewById
    TextView textStruk;

    @ViewById
    LinearLayout dataStrukLayout;

    @ViewById
    Button buttonBayar;

    @ViewById
    TextView tv_waktu;

    @ViewById
    TextView tv_judul_struk;

    ProgressDialog progressDialog;

    @Extra
    String strukString;

    @Extra
    String msisdn;
    @Extra
    ProdukOperatorListResponse.DataProdukOperator dataProdukOperator;
    @Extra
    String produk;
    @Extra
    InqResponse inqResponse;
    /**
     * Filled by formatText from the inquiry's detail reff_id and read by bayarTagihan, so
     * formatText must run before a payment is sent.
     */
    String reffid;
    String formatStruk;
    /**
     * Set only after a successful payment, once successPay has already redrawn the rows.
     */
    boolean isResponseBayar = false;

    @Extra
    DataPLNToken dataPLNToken;

    /**
     * When true, rl_print takes its receipt text and token from dataPLNToken instead of
     * inqResponse.
     */
    @Extra
    boolean isPLNToken = false;

    @ViewById
    RelativeLayout headerStruk;

    @ViewById
    RelativeLayout footerStruk;

    private Toolbar toolbar;

    // reusable header texts for the payment receipt
    public static String TITLE_PEMBAYARAN_NOT_YET_PAY = "KONFIRMASI PEMBAYARAN";
    public static String TITLE_PEMBAYARAN_ALREADY_PAY = "STRUK PEMBAYARAN TAGIHAN ";
    /**
     * HH is the hour as 0-23, e.g. "14:05 2024/01/31" style.
     */
    public static String STRUK_DATE_FORMAT = "HH:mm yyyy/MM/dd";

    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);

        // The mode depends on inqResponse alone: null means a pulsa purchase with no header,
        // footer or pay button.
        if (inqResponse == null) {
            headerStruk.setVisibility(View.GONE);
            footerStruk.setVisibility(View.GONE);
            // receipt for a pulsa purchase
            tv_judul_struk.setText("STRUK PEMBELIAN PULSA");
            buttonBayar.setVisibility(View.GONE);

            formatStrukNew(strukString);

        } else {
            headerStruk.setVisibility(View.VISIBLE);
            footerStruk.setVisibility(View.VISIBLE);

            // receipt before the bill is paid
            tv_judul1_struk.setText(TITLE_PEMBAYARAN_NOT_YET_PAY);
            tv_judul_struk.setText(produk);

            buttonBayar.setVisibility(View.VISIBLE);
            String dataString = inqResponse.getData().getStruk();
            formatText(dataString);
            tv_waktu.setText(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs 0-255, so 80 leaves the toolbar background roughly one third opaque.
        toolbar.getBackground().setAlpha(80);
    }


    /**
     * Each "|" becomes a line break in a single TextView; for example "A|B" shows as two lines.
     */
    void formatStrukNew(String raw) {
        dataStrukLayout.removeAllViews();

        TextView tv = new TextView(StrukActivity.this);
        String replace = raw.replace("|", "\n");
        tv.setText(replace);
        dataStrukLayout.addView(tv);

    }

    /**
     * Builds one label/value row per line. Rows are only built while isResponseBayar is false,
     * which holds until the paid receipt is drawn; the list is cleared in every case.
     */
    void formatText(String data) {
        String[] splitByItem = data.split("\n");
        Utils.showLogI("formatText: " + new Gson().toJson(splitByItem));
        dataStrukLayout.removeAllViews();

        if (!isResponseBayar) {
            for (int i = 0; i < splitByItem.length; i++) {

                // If the whole text lacks this splitter, the character just before the first colon
                // is used instead. For "IDPEL :123\nNAMA :ANI" the first colon is at 6, so the
                // splitter is the space at 5 and "IDPEL :123" splits into "IDPEL" and ":123". Text
                // with no colon gives index -2 and charAt throws.
                String spliterString = "u0009";

                if (!data.contains(spliterString)) {
                    int spliterIdx = data.indexOf(":") - 1;
                    spliterString = String.valueOf(data.charAt(spliterIdx));
                }
                Utils.showLogI("formatText: " + spliterString);

                // String.split treats the splitter as a regular expression.
                String[] splitString = splitByItem[i].split(spliterString);
                Utils.showLogI("formatText2: " + new Gson().toJson(splitString));

                if (splitString[0].contains("Reff") && splitString.length > 1) {
                    reffid = splitString[1].replace(": ", "");
                }

                final View view = LayoutInflater.from(this).inflate(R.layout.row_struk_format, null);
                TextView leftText = (TextView) view.findViewById(R.id.leftText);
                TextView rightText = (TextView) view.findViewById(R.id.rightText);

                leftText.setText(splitString[0].replace("\\", ""));
                // Every colon is stripped from the value, so ":123" shows as "123"; a row with no
                // second part shows an empty value.
                rightText.setText(splitString.length > 1 ? splitString[1].replace(":", "") : "");

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                dataStrukLayout.addView(view);

                // Runs on every pass, so after the loop reffid holds the inquiry's reff_id
                // whatever the "Reff" row contained.
                reffid = inqResponse.getData().getDetail().getReff_id();

                Utils.showLogI("reff id number : " + reffid);
            }
        }
    }

    @Click
    void buttonBayar() {
        bayarTagihan();

    }

    @Click(R.id.rl_favorite)
    void rl_favorite() {
        // offer to save this transaction as a favorite
        alertdialogFavorit();
    }

    private void alertdialogFavorit() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda akan menambahkan transaksi ini menjadi list favorit?");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The number is msisdn unless msisdn is null and a PLN token exists, in which case
                // the token's msisdn is used; with both null, null is passed.
                FavoritPembayaranAdd_.intent(StrukActivity.this).produk(produk)
                        .nomor(msisdn != null || dataPLNToken == null ? msisdn : dataPLNToken.getMsisdn()).start();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Click
    void rl_arrow_back() {
        Intent i = new Intent(getApplicationContext(), MainActivity_.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Click
    void tv_share() {
        takeScreenshot();
    }

    // Create a bitmap screen capture
    private void takeScreenshot() {
        Date now = new Date();
        // In Android's DateFormat, kk is the hour as 1-24, so the file is named like
        // "2024-01-31_14:05:09.jpg".
        CharSequence formattedNow = android.text.format.DateFormat.format("yyyy-MM-dd_kk:mm:ss", now);

        try {
            // image path on the external storage, named after the current date
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + formattedNow + ".jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().findViewById(R.id.strukLayout);

            v1.setDrawingCacheEnabled(true);
            // The cache is copied into a new bitmap before the cache is disabled, because
            // disabling it can release the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            openScreenshot(imageFile);
        } catch (Throwable e) {
            // errors may come out of file handling
            e.printStackTrace();
            Toast.makeText(StrukActivity.this, "Gagal membagikan struk.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Opens the printer screen with the receipt text built here.
     */
    @Click
    void rl_print() {
        String token = "";
        String dataStruk;
        if (isPLNToken) {
            token = dataPLNToken.getToken();

            // The pipe is escaped because split takes a regular expression.
            String[] strukSplit = dataPLNToken.getStruk().split("\\|");

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < strukSplit.length; i++) {
                Utils.showLogI("formatStrukPLNToken: " + strukSplit[i]);
                // Rows without a colon are dropped, and only the text up to the second colon is
                // kept. For example "TOKEN:1234:5678" becomes "TOKEN:1234|" and "NAMA:" becomes
                // "NAMA:|".
                if (strukSplit[i].contains(":")) {
                    String[] splitRowPLN = strukSplit[i].split(":");
                    stringBuilder.append(splitRowPLN[0] + ":" + (splitRowPLN.length > 1 ? splitRowPLN[1] : "") + "|");
                }
            }

            dataStruk = stringBuilder.toString();


            Utils.showLogI("vsn string: " + dataStruk);
        } else {
            // Outside PLN mode the inquiry receipt goes to the printer unchanged and the token
            // stays empty.
            dataStruk = inqResponse.getData().getStruk();

        }

        PrintClass_.intent(this)
                .date(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT))
                .produk(produk)
                .token(token)
                .isPLNToken(isPLNToken)
                .dataStruk(dataStruk)
                .start();

    }

    /**
     * The request carries the fixed type "b2b", the reffid set by formatText, msisdn and the
     * product id, so dataProdukOperator must be non-null here.
     */
    void bayarTagihan() {
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        BayarTagihanBody bayarTagihanBody = new BayarTagihanBody();
        BayarTagihanBody.BayarParam bayarParam = new BayarTagihanBody.BayarParam();
        bayarParam.setBisnisTipe("b2b");
        bayarParam.setReff_id(reffid);
        bayarParam.setMsisdn(msisdn);
        bayarParam.setProduk(String.valueOf(dataProdukOperator.getId()));

        bayarTagihanBody.setParam(bayarParam);

        Utils.showLogI("getBayarTagihanBody: " + new Gson().toJson(bayarTagihanBody));

        //retrofit
        Call<BayarTagihanResponse> bayarTagihanResponseCall = ApiConnection.getBayarTagihan().bayarTagihan(bayarTagihanBody);
        bayarTagihanResponseCall.enqueue(new Callback<BayarTagihanResponse>() {
            @Override
            public void onResponse(Call<BayarTagihanResponse> call, Response<BayarTagihanResponse> response) {
                BayarTagihanResponse bayarTagihanResponse = response.body();
                Utils.showLogI("success: raw object " + new Gson().toJson(bayarTagihanResponse));

                // A null body or missing errcode throws a NullPointerException, which is caught
                // and reported as a generic toast.
                try {
                    if (bayarTagihanResponse.getErrcode().equalsIgnoreCase("200")) {
                        formatStruk = bayarTagihanResponse.getData().getStruk();
                        // successPay runs before isResponseBayar becomes true, so formatText still
                        // draws the rows of the paid receipt.
                        successPay();
                        isResponseBayar = true;
                    } else if (bayarTagihanResponse.getErrcode().equalsIgnoreCase(Constants.ERRCODE_SESSION_EXP)) {
                        LoginActivity.startLoginActivity(StrukActivity.this);
                    } else {
                        Toast.makeText(StrukActivity.this, bayarTagihanResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException npe) {
                    Toast.makeText(StrukActivity.this, "terjadi gangguan.", Toast.LENGTH_SHORT).show();
                }

                // Reached on every response path, including the caught exception, so the progress
                // dialog always closes after a reply.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BayarTagihanResponse> call, Throwable t) {
                Log.e(Utils.TAG, "failure: " + t.getMessage());
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Switches the screen to the paid state and sets RESULT_OK, so an activity that started this
     * one for a result sees success when it finishes.
     */
    void successPay() {
        tv_judul1_struk.setText(TITLE_PEMBAYARAN_ALREADY_PAY);
        tv_judul_struk.setText(produk);

        buttonBayar.setVisibility(View.GONE);
        successText.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);

        // formatText reads inqResponse for reffid, so the paid receipt is only drawn when an
        // inquiry exists.
        if (inqResponse != null) {
            formatText(formatStruk);
            tv_waktu.setText(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT));
        }
    }
}
