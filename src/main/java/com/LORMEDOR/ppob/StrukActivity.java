/*
 * Shows a receipt in one of two modes, chosen by whether an inquiry response was passed in.
 * Without one, strukString is shown as plain text with "|" turned into line breaks; with one, the
 * inquiry receipt is laid out as label and value rows, and the pay button posts a payment with the
 * reffid set while laying them out. A successful payment swaps the title, hides the button and
 * redraws the rows from the paid receipt. Sharing saves and opens a screenshot, and printing hands
 * receipt data to PrintClass_.
 */
package com.LORMEDOR.ppob;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.BluetoothService.PrintClass_;
import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.DataPLNToken;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.LORMEDOR.ppob.Connection.Model.Response.BayarTagihanResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.InqResponse;
import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.Favorit.FavoritPembayaranAdd_;
import com.LORMEDOR.ppob.Login.LoginActivity;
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
    private Toolbar toolbar;

    @ViewById
    Button buttonBayar;
    @ViewById
    TextView tv_judul_struk, tv_judul1_struk, tv_waktu, successText;
    @ViewById
    TextView textStruk;
    @ViewById
    RelativeLayout footerStruk;
    @ViewById
    LinearLayout dataStrukLayout;
    @ViewById
    RelativeLayout headerStruk;
    /**
     * inqResponse decides the mode; dataProdukOperator supplies the product id sent by
     * bayarTagihan, so it must be set whenever the pay button can show.
     */
    @Extra
    String produk, msisdn, strukString;
    @Extra
    InqResponse inqResponse;
    @Extra
    ProdukOperatorListResponse.DataProdukOperator dataProdukOperator;
    /**
     * Only read by rl_print, which then needs dataPLNToken to be non-null.
     */
    @Extra
    boolean isPLNToken = false;
    @Extra
    DataPLNToken dataPLNToken;

    ProgressDialog progressDialog;
    /**
     * Set by formatText and sent by bayarTagihan; stays null in the plain-text mode, where the pay
     * button is hidden.
     */
    String reffid;
    String formatStruk;
    /**
     * Once true, formatText clears the layout and adds no rows.
     */
    boolean isResponseBayar = false;
    public static String TITLE_PEMBAYARAN_NOT_YET_PAY = "KONFIRMASI PEMBAYARAN";
    public static String TITLE_PEMBAYARAN_ALREADY_PAY = "STRUK PEMBAYARAN TAGIHAN ";
    /**
     * "HH" gives hours from 0 to 23, so midnight shows as 00:00. For example, 14:05 on 3 March
     * 2020 shows as "14:05 2020/03/03".
     */
    public static String STRUK_DATE_FORMAT = "HH:mm yyyy/MM/dd";

    @AfterViews
    void afterview() {

        progressDialog = new ProgressDialog(this);

        if (inqResponse == null) {

            headerStruk.setVisibility(View.GONE);
            footerStruk.setVisibility(View.GONE);
            tv_judul_struk.setText("STRUK PEMBELIAN PULSA");
            buttonBayar.setVisibility(View.GONE);
            formatStrukNew(strukString);
        } else {
            headerStruk.setVisibility(View.VISIBLE);
            footerStruk.setVisibility(View.VISIBLE);
            tv_judul1_struk.setText(TITLE_PEMBAYARAN_NOT_YET_PAY);
            tv_judul_struk.setText(produk);
            buttonBayar.setVisibility(View.VISIBLE);
            String dataString = inqResponse.getData().getStruk();
            formatText(dataString);
            // The time shown is the device clock when the screen opens, not a time from the
            // server.
            tv_waktu.setText(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);

    }

    /**
     * One TextView holds the whole receipt; "A|B|C" shows as three lines.
     */
    void formatStrukNew(String raw) {
        dataStrukLayout.removeAllViews();
        TextView textView = new TextView(this);
        textView.setText(raw.replace("|", "\n"));
        dataStrukLayout.addView(textView);
    }

    void formatText(String data) {
        String[] splitByItem = data.split("\n");
        Utils.showLogI("formatText: " + new Gson().toJson(splitByItem));
        // Cleared before the isResponseBayar check, so a call after payment leaves the list empty.
        dataStrukLayout.removeAllViews();

        if (isResponseBayar != true) {
            for (int i = 0; i < splitByItem.length; i++) {
                // The separator is the literal text "u0009" if the whole receipt contains it, else
                // the character just before the receipt's first ":". For "Nama :Budi" that is the
                // space at index 4, so the row splits into "Nama" and ":Budi", shown as "Nama" and
                // "Budi". A receipt with no ":" gives index -2 and charAt throws.
                String spliterString = "u0009";
                if (!data.contains(spliterString)) {
                    int spliterIdx = data.indexOf(":") - 1;
                    spliterString = String.valueOf(data.charAt(spliterIdx));
                }
                Utils.showLogI("formatText: " + spliterString);
                // split reads the separator as a regular expression, and the -1 limit keeps
                // trailing empty fields.
                String[] splitString = splitByItem[i].split(spliterString, -1);
                if (splitString.length < 2) {
                    splitString = new String[]{splitString[0], ""};
                }
                Utils.showLogI("formatText2: " + new Gson().toJson(splitString));

                // A row whose label contains "Reff" sets reffid, but the line after addView sets
                // it again from the inquiry detail on every row, so the value sent is the detail's
                // reff id.
                if (splitString[0].contains("Reff")) {
                    reffid = splitString[1].replace(": ", "");
                }
                View view = LayoutInflater.from(this).inflate(R.layout.row_struk_format, null);
                TextView leftText = (TextView) view.findViewById(R.id.leftText);
                TextView rightText = (TextView) view.findViewById(R.id.rightText);

                leftText.setText(splitString[0].replace("\\", ""));
                rightText.setText(splitString[1].replace(":", ""));

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                dataStrukLayout.addView(view);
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
        alertdialogFavorit();
    }

    private void alertdialogFavorit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda akan menambahkan transaksi ini menjadi list favorit?");

        // Back presses and outside taps don't dismiss the dialog, so the user must pick OK or
        // Cancel; OK opens the favorite form with no extras.
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(getApplicationContext(), FavoritPembayaranAdd_.class);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click
    void rl_arrow_back() {
        Intent i = new Intent(getApplicationContext(), MainActivity_.class);
        // If a main screen is already in the task, the activities above it, this one included, are
        // closed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Click
    void tv_share() {

        takeScreenshot();
    }

    /**
     * Captures the view with id strukLayout, writes it as a JPEG named after the current Date at
     * the external storage root and opens it in a viewer; any Throwable on the way shows a short
     * failure toast.
     */
    private void takeScreenshot() {
        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_kk:mm:ss", now);

        try {
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().findViewById(R.id.strukLayout);
            v1.setDrawingCacheEnabled(true);
            // createBitmap copies the cache before it is disabled, since disabling it releases the
            // cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several errors may come out with file handling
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

    @Click
    void rl_print() {

        // Stays empty unless isPLNToken is set.
        String token = "";
        if (isPLNToken) {
            token = dataPLNToken.getToken();

            // The pipe is escaped because split takes a regular expression, where a bare "|" would
            // split between every character.
            String[] strukSplit = dataPLNToken.getStruk().split("\\|");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < strukSplit.length; i++) {
                Utils.showLogI("formatStrukPLNToken: "+strukSplit[i]);
                if (strukSplit[i].contains(":")) {
                    // Only the first two fields are rejoined, so "Jam:10:30" becomes "Jam:10|".
                    String[] splitRowPLN = strukSplit[i].split(":", -1);

                    stringBuilder.append(splitRowPLN[0] + ":" + splitRowPLN[1] + "|");
                }
            }
            String dataStruk = stringBuilder.toString();
            Utils.showLogI("vsn string: "+dataStruk);

        } else if (inqResponse != null) {
            inqResponse.getData().getStruk();
        }
        // PrintClass_ receives strukString as its receipt data, along with the current time,
        // product, token and the isPLNToken flag.
        PrintClass_.intent(this).date(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT)).produk(produk).token(token).isPLNToken(isPLNToken).dataStruk(strukString).start();
    }

    /**
     * Shows a progress dialog and posts a b2b payment with reffid, msisdn and the product id; it
     * needs dataProdukOperator to be non-null. The dialog is dismissed in both callbacks.
     */
    void bayarTagihan() {
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        final BayarTagihanBody bayarTagihanBody = new BayarTagihanBody();
        BayarTagihanBody.BayarParam bayarParam = new BayarTagihanBody.BayarParam();
        bayarParam.setBisnisTipe("b2b");
        bayarParam.setReff_id(reffid);
        bayarParam.setMsisdn(msisdn);
        bayarParam.setProduk(String.valueOf(dataProdukOperator.getId()));

        bayarTagihanBody.setParam(bayarParam);

        Utils.showLogI("getBayarTagihanBody: " + new Gson().toJson(bayarTagihanBody));

        final Call<BayarTagihanResponse> call = ApiConnection.getBayarTagihan().bayarTagihan(bayarTagihanBody);
        call.enqueue(new Callback<BayarTagihanResponse>() {

            @Override
            public void onResponse(Call<BayarTagihanResponse> call, Response<BayarTagihanResponse> response) {
                BayarTagihanResponse bayarTagihanResponse = response.body();
                Utils.showLogI("success: raw object " + new Gson().toJson(bayarTagihanResponse));
                // A null body, as Retrofit gives for non-2xx replies, or a null errcode throws
                // here and lands in the catch with a generic toast.
                try {
                    if (bayarTagihanResponse.getErrcode().equalsIgnoreCase("200")) {
                        formatStruk = bayarTagihanResponse.getData().getStruk();
                        // successPay runs before the flag is set, so its formatText call still
                        // draws the paid receipt; later calls draw nothing.
                        successPay();
                        isResponseBayar = true;
                    } else if (bayarTagihanResponse.getErrcode().equalsIgnoreCase(Constants.ERRCODE_SESSION_EXP)) {
                        LoginActivity.startLoginActivity(StrukActivity.this);
                    } else {
                        Toast.makeText(StrukActivity.this, bayarTagihanResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(StrukActivity.this, "terjadi gangguan.", Toast.LENGTH_SHORT).show();
                }

                // Reached after every branch, the caught one included, so the dialog never stays
                // up after a reply.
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
     * Rows are redrawn only in inquiry mode; in plain-text mode the title changes but the text
     * stays.
     */
    void successPay() {
        tv_judul1_struk.setText(TITLE_PEMBAYARAN_ALREADY_PAY);
        tv_judul_struk.setText(produk);
        buttonBayar.setVisibility(View.GONE);
        successText.setVisibility(View.VISIBLE);
        if (inqResponse != null) {
            formatText(formatStruk);
            tv_waktu.setText(Utils.getCurrentDateFormat(STRUK_DATE_FORMAT));
        }
    }

}
