/*
 * Invites a partner by phone number. `afterview` opens a cursor over the device's phone contacts
 * sorted by name and starts `LoadContact`, which reads it in the background into `selectUsers`
 * and, on the UI thread, builds the adapter. Until then `adapter` is null, so the SearchView and
 * `et_nomor` filters check for it. Tapping a contact copies its number into `et_nomor`. The invite
 * button validates that field and posts it to the API; on success it opens an SMS composer
 * prefilled with the server's message.
 */
package com.LORMEDOR.ppob.AjakMitra;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.AjakMitraBody;
import com.LORMEDOR.ppob.Connection.Model.Response.AjakMitraResponse;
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

@EActivity(R.layout.activity_mitra_undang)

public class MitraUndangActivity extends AppCompatActivity {
    List<SelectUser> temp;

    private Toolbar toolbar;
    /**
     * Filled by `LoadContact` on a background thread, then handed to the adapter in
     * `onPostExecute`; the item click handler indexes it by position.
     */
    ArrayList<SelectUser> selectUsers;
    SelectUserAdapter adapter;
    /**
     * `phones` is opened in `afterview`, and `LoadContact` reads it to the end and closes it.
     */
    Cursor phones, email;
    ContentResolver resolver;
    ListView listView;

    SearchView search;


    @ViewById
    EditText et_nomor;

    /**
     * On every change the typed number is lowercased and used to filter the contact list; the null
     * check covers typing before contacts finish loading.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null) {

                String text = et_nomor.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @AfterViews
    void afterview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        selectUsers = new ArrayList<>();
        resolver = getContentResolver();
        listView = (ListView) findViewById(R.id.contacts_list);
        // Sorting by display name keeps rows of the same contact adjacent, which `LoadContact`
        // relies on because it compares each row only with the row before it.
        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        LoadContact loadContact = new LoadContact();
        loadContact.execute();

        //Search
        search = (SearchView) findViewById(R.id.searchView);
        // Each query change filters the adapter; returning false leaves the SearchView's default
        // handling in place.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return false;
            }
        });

        et_nomor.addTextChangedListener(textWatcher);
    }

    /**
     * The cursor is closed by LoadContact once all rows are read, so nothing is released on stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * `getText().toString()` does not return null here, so in practice this checks for an empty
     * field, marks the field with an error and focuses it.
     */
    @Click
    void btn_undang() {
        String number = et_nomor.getText().toString();
        if (number == null || number.isEmpty()) {
            et_nomor.setError("Masukkan nomor handphone");
            et_nomor.requestFocus();
        } else {
            ajakMitra();

        }


    }
    @Click
    void rl_arrow_back() {
        onBackPressed();
    }


    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * The number is sent exactly as typed, without the normalization applied to contacts, and the
     * request body is logged as JSON before sending.
     */
    public void ajakMitra() {

        AjakMitraBody ajakMitraBody = new AjakMitraBody();
        AjakMitraBody.AjakMitraParam param = new AjakMitraBody.AjakMitraParam();
        param.setNoHp(et_nomor.getText().toString());

        ajakMitraBody.setParam(param);

        Utils.showLogI("ajakMitra: " + new Gson().toJson(ajakMitraBody));

        ApiConnection.getAjakMitraInterface().ajakMitra(ajakMitraBody).enqueue(new Callback<AjakMitraResponse>() {
            @Override
            public void onResponse(Call<AjakMitraResponse> call, Response<AjakMitraResponse> response) {
                AjakMitraResponse ajakMitraResponse = response.body();
                // A response with no body shows the HTTP status message.
                if (ajakMitraResponse == null) {
                    Toast.makeText(MitraUndangActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here the error code is compared as the int 200; on success, the SMS composer
                // opens for the same number with the server-supplied text.
                if (ajakMitraResponse.getErrcode() == 200){
                    sendSms(et_nomor.getText().toString(),ajakMitraResponse.getData().getSms());
                }else {
                    Toast.makeText(MitraUndangActivity.this, ""+ajakMitraResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AjakMitraResponse> call, Throwable t) {
                Toast.makeText(MitraUndangActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An `ACTION_SENDTO` intent with an `smsto:` URI targets SMS apps, and `sms_body` only
     * prefills the message, so the user still sends it.
     */
    void sendSms(String number, String message) {

        Uri uri = Uri.parse("smsto:" + number);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);
        startActivity(it);
    }

    /**
     * `count` is the index of the current cursor row; `countSpec` counts consecutive rows with the
     * same name and resets when the name changes; `par` holds the current normalized number.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        int count = 0;
        int countSpec = 0;
        String par;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (phones != null) {

                Utils.showLogI("" + phones.getCount());
                // With zero rows the loop below does nothing, so the list ends up empty after the
                // toast.
                if (phones.getCount() == 0) {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("no contact");
                        }
                    });
                }

                // Arrays sized to the row count; `count` advances once per row, so it stays within
                // bounds.
                String[] phoneCount = new String[phones.getCount()];
                String[] nameCount = new String[phones.getCount()];

                while (phones.moveToNext()) {
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // Normalization trace: "+62 812-3456" loses dashes and spaces to become
                    // "+628123456", and then "+62" becomes "0", giving "08123456"; `replace`
                    // changes every occurrence, not just a prefix.
                    par = phoneNumber.toString();
                    par = par.replace("-", "");
                    par = par.replace(" ", "");
                    par = par.replace("+62", "0");
                    phoneCount[count] = par;
                    nameCount[count] = name;


                    // Duplicates are detected only against the previous row: rows "0812", "0812",
                    // "0813" yield two entries, but "0812", "0813", "0812" yield three.
                    if (count != 0) {
                        if (nameCount[count].equals(nameCount[count - 1])) {
                            countSpec++;
                        } else {
                            countSpec = 0;
                        }

                        // skip a number identical to the previous row
                        if (!phoneCount[count].equals(phoneCount[count - 1])) {
                            SelectUser selectUser = new SelectUser();
                            selectUser.setName(name);
                            selectUser.setPhone(par);
                            selectUsers.add(selectUser);
                        }

                    } else if (count == 0) {
                        SelectUser selectUser = new SelectUser();
                        selectUser.setName(name);
                        selectUser.setPhone(par);
                        selectUsers.add(selectUser);
                    }
                    count++;
                }
                phones.close();


            } else {
                // A null cursor only logs; `onPostExecute` still runs and builds an adapter over
                // the empty list.
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // `onPostExecute` runs on the UI thread, and creating `adapter` here is what makes the
            // two filter listeners start working.
            adapter = new SelectUserAdapter(selectUsers, getApplicationContext());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.e("search", "here---------------- listener");
                    // The tapped number is looked up in `selectUsers` by position; setting it into
                    // `et_nomor` also fires the text watcher, which filters the list by that
                    // number.
                    SelectUser user = selectUsers.get(position);
                    String data1 = selectUsers.get(position).getPhone().toString();
                    showToast(data1.toString());
                    et_nomor.setText(data1);


                }
            });
            listView.setFastScrollEnabled(true);


        }
    }
}
