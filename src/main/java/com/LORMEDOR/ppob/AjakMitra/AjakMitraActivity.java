/*
 * Shows a member's partner list fetched from the server. afterview sets up the toolbar, the list
 * adapter, row taps that open the partner detail screen and the search watcher, and only then
 * calls loadMitraList. That posts the stored wallet id through Retrofit. When errcode is 200, the
 * response goes to the adapter, and its friends list and image base URL are kept for row taps and
 * other screens. When errcode is 401 the user is sent to login. The filter and sort dialogs report
 * the chosen options through toasts.
 */
package com.LORMEDOR.ppob.AjakMitra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.MitraListBody;
import com.LORMEDOR.ppob.Connection.Model.Response.MItraListResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.PrefUtils;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_mitra_ajak)
public class AjakMitraActivity extends AppCompatActivity implements AjakMitraAdapter.OnClickMitraDetail {

    /**
     * Static, so it outlives this screen and is readable from other classes; it stays null until a
     * load returns errcode 200, and a later load replaces it.
     */
    public static String URL_BASE_IMAGE_AVATAR;

    ListView list;
    /**
     * Filled from the same response as the adapter's rows, so a tapped row position indexes the
     * matching entry here; it is null before the first errcode-200 response.
     */
    ArrayList<MItraListResponse.FriendsData> friendsDatas;
    ArrayList<MItraListResponse.DataMitra> arraylist;
    @ViewById
    RelativeLayout rl_toolbar_awal, rl_toolbar_dua;
    @ViewById
    EditText et_search;
    private AjakMitraAdapter adapterListview;

    public AjakMitraActivity() {
        arraylist = new ArrayList<>();
    }

    /**
     * Runs once the annotated views are bound; the adapter must exist before loadMitraList,
     * because the response callback writes straight into adapterListview.
     */
    @AfterViews
    void afterview() {

        Toolbar mytoolbar = (Toolbar) findViewById(R.id_2.toolbar_pulsa);
        setSupportActionBar(mytoolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background about 31% opaque
        // (80 / 255).
        mytoolbar.getBackground().setAlpha(80);

        // The activity is passed twice, as the Context for inflating rows and loading images and
        // as the adapter's OnClickMitraDetail listener.
        adapterListview = new AjakMitraAdapter(this, this);
        list = (ListView) findViewById(R.id_2.lv_mitra);
        list.setAdapter(adapterListview);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the tapped entry to the detail screen as an intent extra through its
                // builder.
                AnggotaMitraActivity_.intent(AjakMitraActivity.this).friendsData(friendsDatas.get(position)).start();
            }
        });

        et_search.addTextChangedListener(textWatcher);

        // The request is asynchronous, so the list stays empty until the callback below updates
        // the adapter.
        loadMitraList();
    }


    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    /**
     * Swaps the title toolbar for the search toolbar; focus is requested first because the
     * keyboard is shown for the focused field.
     */
    @Click
    void rl_search() {
        rl_toolbar_awal.setVisibility(View.INVISIBLE);
        rl_toolbar_dua.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_search, 0);
    }

    @Click
    void rl_arrow_close() {
        rl_toolbar_awal.setVisibility(View.VISIBLE);
        rl_toolbar_dua.setVisibility(View.INVISIBLE);
        // Clearing the text also fires the TextWatcher's onTextChanged with an empty string.
        et_search.getText().clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // The window token is taken from et_search, since getCurrentFocus returns null if no view has focus.
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @Click
    void tv_filter() {
        showAlertDialogFilter();
        showToast("filter");
    }

    @Click
    void tv_urutkan() {
        showToast("urutkan");
        ShowAlertDialogUrutkan();
    }

    /**
     * Builds a dialog from dialog_mitra_filter holding two spinners, partner type and location. In
     * each spinner the first entry is a prompt, not a real choice. The OK and Cancel buttons only
     * show a toast, and the dialog closes on either one by default.
     */
    public void showAlertDialogFilter() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_mitra_filter, null);
        dialogBuilder.setView(dialogView);


        String[] values = {
                "Pilih Jenis Mitra",
                "Mitra Terverivikasi",
                "Mitra Aktif",
        };

        Spinner spinner = (Spinner) dialogView.findViewById(R.id_2.spinner_mitra);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its initial position-0 selection once it is laid out, so this
                // check keeps the prompt entry from producing a toast.
                if (parent.getItemAtPosition(position).toString() != "Pilih Jenis Mitra") {
                    showToast(parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //isi dari spinner
        String[] values1 = {
                "Pilih Lokasi",
                "Bandung",
                "Bekasi",
                "Jakarta",
        };

        Spinner spinner1 = (Spinner) dialogView.findViewById(R.id_2.spinner_lokasi_mitra);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, values1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).toString() != "Pilih Lokasi") {
                    showToast(parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialogBuilder.setTitle("");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showToast("OK");
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showToast("Cancel");
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.show();

    }

    /**
     * Lists four sort options; tapping one closes the dialog. Indices 0 to 2 toast their label,
     * and index 3 ("Terbaru") matches no branch, so choosing it shows nothing.
     */
    public void ShowAlertDialogUrutkan() {

        final List<String> mhistory = new ArrayList<String>();

        mhistory.add("Last Active");
        mhistory.add("Bonus");
        mhistory.add("Transaksi");
        mhistory.add("Terbaru");

        // String[] can be passed where setItems expects CharSequence[], because Java arrays are
        // covariant.
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    showToast(hist[item].toString());
                } else if (item == 1) {
                    showToast(hist[item].toString());
                } else if (item == 2) {
                    showToast(hist[item].toString());
                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();

    }

    @Click
    void rl_contact() {
        Intent i = new Intent(this, MitraUndangActivity_.class);
        startActivity(i);
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * Created with the activity, before any view exists, but only attached to et_search in
     * afterview.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Builds a lowercased copy of the query using the device's default locale, and only
            // once the adapter exists.
            if (adapterListview != null) {
                String text =
                        et_search.getText().toString()
                                .toLowerCase(Locale.getDefault());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    };

    @Override
    public void onClick(MItraListResponse.FriendsData friendsData) {

    }

    /**
     * Sends the wallet id from PrefUtils as memberid and logs the request as JSON. On Android,
     * Retrofit delivers the callback on the main thread, so it can touch views directly.
     */
    void loadMitraList() {
        MitraListBody body = new MitraListBody();
        MitraListBody.DataMitraParams params = new MitraListBody.DataMitraParams();
        params.setMemberid(new PrefUtils().getWalletId());
        body.setParam(params);
        Utils.showLogI("loadMitraList: body " + new Gson().toJson(body));
        ApiConnection.getMitraListInterface().mitraList(body).enqueue(new Callback<MItraListResponse>() {
            @Override
            public void onResponse(Call<MItraListResponse> call, Response<MItraListResponse> response) {
                // body() is null for HTTP error responses, which are reported before getErrcode
                // is read.
                MItraListResponse mItraListResponse = response.body();
                Utils.showLogI("success: " + new Gson().toJson(mItraListResponse));
                if (mItraListResponse == null) {
                    Toast.makeText(AjakMitraActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // errcode is the server's own status field inside the body and is separate from
                // the HTTP status; 200 means success, 401 sends the user to log in again, and
                // anything else shows the server's remarks.
                if (mItraListResponse.getErrcode() == 200) {
                    // The adapter keeps its own reference to the response and reads image URLs
                    // from it, not from URL_BASE_IMAGE_AVATAR.
                    adapterListview.updateDataMitra(mItraListResponse);
                    friendsDatas = mItraListResponse.getData().getFriends();
                    URL_BASE_IMAGE_AVATAR = mItraListResponse.getData().getBaseurl();
                } else if (mItraListResponse.getErrcode() == 401) {
                    LoginActivity.startLoginActivity(AjakMitraActivity.this);
                } else {
                    Toast.makeText(AjakMitraActivity.this, "" + mItraListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MItraListResponse> call, Throwable t) {
                // Covers network and conversion failures; if the throwable has no message, the
                // concatenation shows the text "null" instead of throwing.
                Toast.makeText(AjakMitraActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
