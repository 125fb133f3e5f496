/*
 * Shows the member's partners in a list that narrows as the user types. afterview sets up the
 * toolbar, adapter, row taps and search watcher, then loadMitraList posts the stored wallet id. On
 * code 200 the callback hands the response to AjakMitraAdapter and keeps its friends list and
 * image base URL for row taps and other screens. Text changes in et_search go through
 * AjakMitraAdapter.filter, and a row tap looks up friendsDatas by position.
 */
package com.BRIREREX.ppob.AjakMitra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.MitraListBody;
import com.BRIREREX.ppob.Connection.Model.Response.MItraListResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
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

/**
 * Lists the user's partners fetched from the server; the search narrows the list, while the
 * filter and sort controls only show toasts and do not change it.
 */
@EActivity(R.layout.activity_mitra_ajak)
public class AjakMitraActivity extends AppCompatActivity implements AjakMitraAdapter.OnClickMitraDetail {

    /**
     * Made invisible by rl_search and visible again by rl_arrow_close, always the opposite of
     * rl_toolbar_dua.
     */
    @ViewById
    RelativeLayout rl_toolbar_awal;

    @ViewById
    RelativeLayout rl_toolbar_dua;

    /**
     * Not injected: afterview looks it up by R.id.lv_mitra, so it is null until then.
     */
    ListView list;

    @ViewById
    EditText et_search;

    /**
     * Image base URL from the last code 200 reply. Being static, it can be read from other classes
     * and after this screen is gone, and it stays null until such a reply arrives.
     */
    public static String URL_BASE_IMAGE_AVATAR;

    /**
     * Friends list from the last code 200 reply. Row taps index it by list position, so it has to
     * line up with the adapter's rows.
     */
    ArrayList<MItraListResponse.FriendsData> friendsDatas;

    private AjakMitraAdapter adapterListview;
    ArrayList<MItraListResponse.DataMitra> arraylist = new ArrayList<>();

    /**
     * Runs once the injected views exist. The adapter is built before the search watcher is
     * attached and before loadMitraList starts, so neither the watcher nor the response callback
     * meets a missing adapter.
     */
    @AfterViews
    void afterview() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setAlpha takes 0 to 255, so 80 leaves the toolbar background about 31% opaque (80 /
        // 255).
        toolbar.getBackground().setAlpha(80);

        adapterListview = new AjakMitraAdapter(this, this);
        list = (ListView) findViewById(R.id.lv_mitra);
        list.setAdapter(adapterListview);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows appear only after updateDataMitra, and friendsDatas is assigned in that
                // same callback, so by the time a row can be tapped the list is set.
                AnggotaMitraActivity_.intent(AjakMitraActivity.this)
                        .friendsData(friendsDatas.get(position))
                        .start();
            }
        });

        // The watcher is attached before the first load, so text typed while the request is
        // pending filters an empty list. The reply then replaces the rows with the full list
        // through updateDataMitra.
        et_search.addTextChangedListener(textWatcher);
        loadMitraList();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    /**
     * Switches to the search row, then focuses the field before asking for the keyboard, because
     * showSoftInput works on the view that holds input focus.
     */
    @Click
    void rl_search() {
        rl_toolbar_awal.setVisibility(View.INVISIBLE);
        rl_toolbar_dua.setVisibility(View.VISIBLE);

        et_search.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_search, 0);
    }

    /**
     * Leaves search mode by swapping the toolbar rows back and emptying the field.
     */
    @Click
    void rl_arrow_close() {
        rl_toolbar_awal.setVisibility(View.VISIBLE);
        rl_toolbar_dua.setVisibility(View.INVISIBLE);

        // Clearing the text fires textWatcher with an empty string, which makes filter restore
        // every partner.
        et_search.getText().clear();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search field's window token is used, so this works even when no view holds focus.
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * Opens the filter dialog, then shows a toast naming the action.
     */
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
     * Builds a dialog with two spinners, partner type and location. A choice other than the first
     * entry shows its text in a toast, and OK and Cancel also only show a toast, so no choice
     * reaches the list.
     */
    public void showAlertDialogFilter() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_mitra_filter, null);
        dialogBuilder.setView(dialogView);

        // The first entry is a prompt and is not reported. A Spinner also reports its initial
        // selection when it is set up, which would otherwise toast the prompt as the dialog opens.
        String[] values = new String[] {"Pilih Jenis Mitra", "Mitra Terverivikasi", "Mitra Aktif"};
        Spinner  spin = (Spinner) dialogView.findViewById(R.id.spinner_mitra);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).toString() != "Pilih Jenis Mitra") {
                    showToast(parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Location uses the same pattern, with Pilih Lokasi as the prompt entry.
        String[] values1 = new String[] {"Pilih Lokasi", "Bandung", "Bekasi", "Jakarta"};
        Spinner spin1 = (Spinner) dialogView.findViewById(R.id.spinner_lokasi_mitra);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spin1.setAdapter(adapter1);
        spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).toString() != "Pilih Lokasi") {
                    showToast(parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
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
     * Lists four sort options. setItems dismisses the dialog on any tap; items 0 to 2 show their
     * label in a toast, while item 3, Terbaru, shows nothing.
     */
    public void ShowAlertDialogUrutkan() {

        List<String> mhistory = new ArrayList<String>();
        mhistory.add("Last Active");
        mhistory.add("Bonus");
        mhistory.add("Transaksi");
        mhistory.add("Terbaru");

        // setItems takes a CharSequence array, and a String array fits that type.
        final CharSequence[] hist = mhistory.toArray(new String[mhistory.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);


        dialogBuilder.setItems(hist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    showToast(hist[item].toString());
                } else if (item == 1){
                    showToast(hist[item].toString());
                }
                else if (item == 2){
                    showToast(hist[item].toString());
                }
            }
        });


        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();
    }

    @Click
    void rl_contact() {
        // Opens MitraUndangActivity_ with a plain Intent and no extras.
        Intent i = new Intent(this, MitraUndangActivity_.class);
        startActivity(i);
    }

    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * Refilters on every change using the whole field, lowercased, not just the changed range;
     * typing Bu, for example, filters with bu. The null check skips filtering while no adapter
     * exists.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (adapterListview != null) {
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                adapterListview.filter(text);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Required by AjakMitraAdapter.OnClickMitraDetail; row taps are handled by the list's item
     * listener instead.
     */
    @Override
    public void onClick(MItraListResponse.FriendsData friendsData) {

    }

    /**
     * Posts the stored wallet id as memberid and handles the reply asynchronously. On Android,
     * Retrofit runs onResponse and onFailure on the main thread, so the callbacks can touch views
     * and the adapter directly.
     */
    void loadMitraList(){

        MitraListBody mitraListBody = new MitraListBody();

        MitraListBody.DataMitraParams dataMitraParams = new MitraListBody.DataMitraParams();
        dataMitraParams.setMemberid(new PrefUtils().getWalletId());
        mitraListBody.setParam(dataMitraParams);

        Utils.showLogI("loadMitraList: body "+new Gson().toJson(mitraListBody));


        ApiConnection.getMitraListInterface().mitraList(mitraListBody).enqueue(new Callback<MItraListResponse>() {
            @Override
            public void onResponse(Call<MItraListResponse> call, Response<MItraListResponse> response) {
                // response.body() is null for non-2xx HTTP replies, so those show the HTTP
                // message before any getErrcode call.
                MItraListResponse mItraListResponse = response.body();
                Utils.showLogI("success: "+new Gson().toJson(mItraListResponse));
                if (mItraListResponse == null) {
                    Toast.makeText(AjakMitraActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The errcode inside the body decides the outcome: 200 fills the list, 401 sends
                // the user to login, and any other code shows the server's remarks.
                if (mItraListResponse.getErrcode() == 200){
                    adapterListview.updateDataMitra(mItraListResponse);
                    friendsDatas = mItraListResponse.getData().getFriends();
                    URL_BASE_IMAGE_AVATAR = mItraListResponse.getData().getBaseurl();
                } else if(mItraListResponse.getErrcode() == 401){
                    LoginActivity.startLoginActivity(AjakMitraActivity.this);
                } else {
                    Toast.makeText(AjakMitraActivity.this, ""+mItraListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MItraListResponse> call, Throwable t) {
                // Reached on network errors or a reply that cannot be read. Only the exception
                // message is shown, and the list stays as it was.
                Toast.makeText(AjakMitraActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
