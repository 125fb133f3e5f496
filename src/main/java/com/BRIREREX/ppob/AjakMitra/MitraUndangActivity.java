/*
 * Lets the user invite a new partner by phone number. afterview opens a cursor over the device's
 * phone contacts, and LoadContact reads it in the background into selectUsers. LoadContact then
 * builds the adapter on the UI thread. Tapping a contact fills the number field, and typing in
 * that field or in the search view filters the list. Both filters check the adapter for null,
 * since it exists only after loading finishes. The invite button sends the number to the server
 * and, on success, opens the SMS app with the text the server returns.
 */
package com.BRIREREX.ppob.AjakMitra;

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

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.AjakMitraBody;
import com.BRIREREX.ppob.Connection.Model.Response.AjakMitraResponse;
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

@EActivity(R.layout.activity_mitra_undang)
public class MitraUndangActivity extends AppCompatActivity {

    /**
     * Opened in afterview, then read and closed by LoadContact.
     */
    Cursor phones;
    Cursor email;
    ContentResolver resolver;
    /**
     * Filled on the background thread in doInBackground. The adapter and the click listener read
     * it only after onPostExecute.
     */
    ArrayList<SelectUser> selectUsers;
    ListView listView;
    SelectUserAdapter adapter;
    SearchView search;
    List<SelectUser> temp;

    @ViewById
    EditText et_nomor;

    private Toolbar tool;

    @AfterViews
    void afterview(){
        tool = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(tool);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 makes the toolbar background about 31% opaque.
        tool.getBackground().setAlpha(80);


        selectUsers = new ArrayList<>();
        resolver = getContentResolver();
        listView = (ListView) findViewById(R.id.contacts_list);
        // Queries every phone row, with all columns, sorted by display name. Rows of the same
        // contact therefore sit next to each other, which the duplicate check in LoadContact
        // relies on.
        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        LoadContact loadContact = new LoadContact();
        // The task must be started on the UI thread, as afterview is, so onPostExecute can touch
        // the list view.
        loadContact.execute();

        search = (SearchView) findViewById(R.id.searchView);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling. Filtering happens only on
                // text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // the adapter exists only once the contacts have been loaded
                if(adapter != null){
                    adapter.filter(newText);
                }
                return false;
            }
        });
        // filter the contact list while a number is typed
        et_nomor.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cursor is closed by LoadContact once it has been read, since afterview runs only once.
    }

    @Click
    void btn_undang(){
        String nomor = et_nomor.getText().toString();
        // An empty number shows an error on the field instead of calling the server.
        if(nomor==null || nomor.isEmpty()){

            et_nomor.setError("Masukkan nomor handphone");
            et_nomor.requestFocus();
        } else {
            ajakMitra();
        }
    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    /**
     * doInBackground reads the whole cursor into selectUsers. onPostExecute then attaches the
     * adapter and the click listener on the UI thread.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        /**
         * count is the row index into phoneCount and nameCount and increases once per cursor row.
         */
        int count=0;
        int countSpec=0;
        String par;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (phones != null) {
                Utils.showLogI(phones.getCount()+"");
                // A zero count still falls through to the loop, which simply runs no iterations.
                if(phones.getCount() == 0){
                    // toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("no contact");
                        }
                    });
                }

                // Sized to the cursor count, so count never exceeds the last index.
                String[] phoneCount = new String[phones.getCount()];
                String[] nameCount = new String[phones.getCount()];

                while (phones.moveToNext()) {
                    phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    final String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    final String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    final String pno = phoneNumber.toString();
                    // Normalizes the number. "+62 812-3456-7890" loses its dashes, then its spaces
                    // to give "+6281234567890", and "+62" becomes "0" to give "081234567890".
                    par = pno.replace("-", "");
                    par = par.replace(" ", "");
                    par = par.replace("+62","0");

                    phoneCount[count] = par;
                    nameCount[count] = name;
                    // A row is skipped when its normalized number equals the previous row's,
                    // whatever the name. Rows A 0812, A 0812, B 0813 yield two entries. The same
                    // number is kept again if it reappears after a different one.
                    if(count != 0){
                        if(nameCount[count].equals(nameCount[count-1])){
                            countSpec+=1;
                        } else {
                            countSpec=0;
                        }

                        // skip a number identical to the previous row
                        if(phoneCount[count].equals(phoneCount[count-1])){

                        } else {
                            SelectUser selectUser = new SelectUser();
                            selectUser.setName(name);
                            selectUser.setPhone(par);
                            selectUsers.add(selectUser);
                        }
                    } else if(count == 0){
                        SelectUser selectUser = new SelectUser();
                        selectUser.setName(name);
                        selectUser.setPhone(par);
                        selectUsers.add(selectUser);
                    }
                    count++;
                }
                // The cursor is closed after a full read, so it cannot be read again in this
                // activity.
                phones.close();

            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // Built only after loading ends. Filter calls made before this are skipped by the null
            // checks.
            adapter = new SelectUserAdapter(selectUsers, getApplicationContext());
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.e("search", "here---------------- listener");

                    SelectUser data = selectUsers.get(position);

                    String data1 = selectUsers.get(position).getPhone().toString();
                    showToast(data1.toString());
                    // Filling the field also fires textWatcher, which filters the list by the
                    // chosen number.
                    et_nomor.setText(data1);
                }
            });

            listView.setFastScrollEnabled(true);
        }
    }
    /**
     * Filters on every edit using the field's text lowercased in the default locale. The null
     * check skips filtering while contacts are still loading.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(adapter != null){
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
    private void showToast(String pesan) {
        Toast.makeText(this, pesan, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the field text unchanged as noHp. Here errcode is compared as a number, and 200 passes
     * the server's SMS text on to sendSms.
     */
    public void ajakMitra(){
        AjakMitraBody ajakMitraBody = new AjakMitraBody();
        AjakMitraBody.AjakMitraParam param = new AjakMitraBody.AjakMitraParam();
        param.setNoHp(et_nomor.getText().toString());
        ajakMitraBody.setParam(param);

        Utils.showLogI("ajakMitra: "+ new Gson().toJson(ajakMitraBody));
        ApiConnection.getAjakMitraInterface().ajakMitra(ajakMitraBody).enqueue(new Callback<AjakMitraResponse>() {
            @Override
            public void onResponse(Call<AjakMitraResponse> call, Response<AjakMitraResponse> response) {
                AjakMitraResponse ajakMitraResponse = response.body();
                // A null body on an HTTP error status is reported to the user; only errcode 200
                // triggers sending the SMS.
                if(ajakMitraResponse == null){
                    // Shows only the HTTP status message, for example "Not Found".
                    Toast.makeText(MitraUndangActivity.this,""+ response.message(),Toast.LENGTH_SHORT).show();
                    return;
                }
                if(ajakMitraResponse.getErrcode() == 200){
                    sendSms(et_nomor.getText().toString(),ajakMitraResponse.getData().getSms());
                } else{
                    Toast.makeText(MitraUndangActivity.this,""+ ajakMitraResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AjakMitraResponse> call, Throwable t) {
                Toast.makeText(MitraUndangActivity.this,""+ t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ACTION_SENDTO with an "smsto:" URI opens a messaging app addressed to the number, with
     * smsText prefilled through the "sms_body" extra. The user still sends the message.
     */
    void sendSms(String smsNumber, String smsText){
        Uri uri = Uri.parse("smsto:" + smsNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsText);
        startActivity(intent);
    }
}
