/*
 * Second registration step: collects a street address plus a province, city and district chosen
 * through three cascading spinners, then saves them to the "pref_register" preferences and opens
 * the third step. All three spinner lists come from the same getProvinsi call, and getProvinsiBody
 * picks the request function from statAlamat. Each selection must therefore set statAlamat before
 * the next load starts. Choosing a province loads cities and choosing a city loads districts,
 * while picking a placeholder steps statAlamat back a level. The next button accepts the form only
 * at statAlamat 3 with a non-empty address.
 */
package com.BRIREREX.ppob.Registrasi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetProvinsiBody;
import com.BRIREREX.ppob.Connection.Model.Response.GetProvinsiResponse;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_registrasi_dua)
public class RegistrasiDuaActivity extends AppCompatActivity {


    /**
     * The same preferences file name is used by RegistrasiKodeUnikActivity, so both screens read
     * and write one shared store.
     */
    public static final String PREFS_REGISTER = "pref_register";
    private Toolbar toolbar;

    /**
     * One dialog serves all three loaders: each load sets its message and shows it, and each
     * response or failure path dismisses it.
     */
    ProgressDialog progressDialog;

    @ViewById View v_lingkaran_satu;
    @ViewById View v_garis_satu;
    @ViewById TextView tv_lingkaran_satu;
    @ViewById View v_lingkaran_dua;
    @ViewById TextView tv_lingkaran_dua;

    @ViewById EditText et_alamat;

    /**
     * Found with findViewById in afterview rather than injected, so they stay null until afterview
     * has run.
     */
    Spinner spinnerProvinsi;
    Spinner spinnerKabupaten;
    Spinner spinnerKecamatan;

    /**
     * These hold the displayed strings of the last choice at each level. They are not cleared when
     * a higher level changes, so only statAlamat tells whether they still belong together.
     */
    String alamat = "";
    String kecamatan = "";
    String kabupaten = "";
    String provinsi = "";

    // 0 = nothing chosen, 1 = provinsi, 2 = kota, 3 = kecamatan
    int statAlamat = 0;

    ArrayList<String> prov = new ArrayList<>();

    /**
     * Runs after view injection: turns the first two step indicators green, finds the spinners,
     * then starts the province load while statAlamat is still 0.
     */
    @AfterViews
    void afterview() {
        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setAlpha takes 0 to 255, so 80 leaves the toolbar background about 31% opaque.
        toolbar.getBackground().setAlpha(80);

        v_lingkaran_satu.setBackgroundResource(R.drawable.circle_green);
        v_garis_satu.setBackgroundColor(Color.parseColor("#00a525"));
        tv_lingkaran_satu.setTextColor(Color.parseColor("#ffffff"));
        v_lingkaran_dua.setBackgroundResource(R.drawable.circle_green);
        tv_lingkaran_dua.setTextColor(Color.parseColor("#ffffff"));

        spinnerProvinsi = (Spinner)findViewById(R.id.sp_provinsi);
        spinnerKabupaten = (Spinner)findViewById(R.id.sp_kota);
        spinnerKecamatan = (Spinner)findViewById(R.id.sp_kecamatan);

        loadProvinsi();
    }

    @Click void rl_arrow_back() {
        onBackPressed();
    }

    /**
     * Closes the soft keyboard for the focused view, such as the address field, so it does not
     * cover the spinner dropdown. It does nothing when no view has focus.
     */
    void hideFocus() {
        View view = this.getCurrentFocus();

        if( view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Requests the provinces (statAlamat 0) and fills the province spinner with a placeholder at
     * index 0 followed by the names.
     */
    void loadProvinsi(){
        progressDialog.setMessage("Loading provinsi...");
        progressDialog.show();

        Call<GetProvinsiResponse> getProvinsiCall = ApiConnection.getProvinsi().getProvinsi(getProvinsiBody());

        getProvinsiCall.enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();
                if (getProvinsiResponse == null) {
                    progressDialog.dismiss();
                    showToast("Gagal memuat data");
                    return;
                }
                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                // One slot longer than the data list: with 3 provinces, index 0 holds the
                // placeholder and indexes 1 to 3 hold the names.
                String[] arrProv = new String[getProvinsiResponse.getData().size()+1];

                // With any other errcode the spinner is left as it was, but the dialog is still
                // dismissed below.
                if (getProvinsiResponse.getErrcode().equals("200")) {
                    // first entry is the placeholder, data follows from index 1
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if(i == 0){
                            arrProv[i] = "Pilih Provinsi";
                        }
                        arrProv[i+1] = getProvinsiResponse.getData().get(i).getProvinsi().toString();
                    }
                    ArrayAdapter<String> adapterProvinsi = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arrProv);
                    adapterProvinsi.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerProvinsi.setAdapter(adapterProvinsi);
                    spinnerProvinsi.setPrompt("Pilih Provinsi");
                    // Returning false lets the spinner still handle the touch and open its
                    // dropdown after the keyboard is hidden.
                    spinnerProvinsi.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            hideFocus();
                            return false;
                        }
                    });
                    spinnerProvinsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            if(!parent.getItemAtPosition(position).toString().equals("Pilih Provinsi")) {
                                // Must be 1 before loadKabupaten runs, because getProvinsiBody
                                // reads it to ask for the cities of this province.
                                statAlamat = 1;
                                showToast(parent.getItemAtPosition(position).toString());
                                provinsi = parent.getItemAtPosition(position).toString();
                                // Only the city spinner is revealed here; the district spinner
                                // waits until a city is chosen.
                                spinnerKabupaten.setVisibility(View.VISIBLE);
                                loadKabupaten();
                            }else{
                                // Hiding the lower spinners also clears statAlamat, so an
                                // earlier deeper choice no longer counts at submit time.
                                statAlamat = 0;
                                spinnerKabupaten.setVisibility(View.INVISIBLE);
                                spinnerKecamatan.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                // Dismissed on a response and on failure.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("Gagal memuat data");
            }
        });
    }


    /**
     * Same flow as loadProvinsi, but at statAlamat 1 the request is get-kabupaten-by-provinsi with
     * the chosen province, and the names come from getKabupaten of each entry.
     */
    void loadKabupaten(){
        progressDialog.setMessage("Loading kota...");
        progressDialog.show();

        Call<GetProvinsiResponse> getProvinsiCall = ApiConnection.getProvinsi().getProvinsi(getProvinsiBody());

        getProvinsiCall.enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();
                if (getProvinsiResponse == null) {
                    progressDialog.dismiss();
                    showToast("Gagal memuat data");
                    return;
                }
                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                String[] arrKab = new String[getProvinsiResponse.getData().size()+1];
                // Set before the errcode check, so index 0 is filled even when the data list is
                // empty.
                arrKab[0] = "Pilih Kota";

                if (getProvinsiResponse.getErrcode().equals("200")) {
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if(i == 0){
                            arrKab[i] = "Pilih Kota";
                        }
                        arrKab[i+1] = getProvinsiResponse.getData().get(i).getKabupaten().toString();
                    }
                    ArrayAdapter<String> adapterKabupaten = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arrKab);
                    adapterKabupaten.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerKabupaten.setAdapter(adapterKabupaten);
                    spinnerKabupaten.setPrompt("Pilih Kota");
                    spinnerKabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            if(!parent.getItemAtPosition(position).toString().equals("Pilih Kota")){
                                // Raised to 2 before loadKecamatan, so that request asks for the
                                // districts of this city.
                                statAlamat = 2;
                                showToast(parent.getItemAtPosition(position).toString());
                                kabupaten = parent.getItemAtPosition(position).toString();
                                spinnerKecamatan.setVisibility(View.VISIBLE);
                                loadKecamatan();
                            }else{
                                // The province choice still stands, so the level drops back to 1
                                // and the district spinner is hidden.
                                statAlamat = 1;
                                spinnerKecamatan.setVisibility(View.INVISIBLE);
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("Gagal memuat data");
            }
        });
    }

    /**
     * Same flow again at statAlamat 2: the request is get-kecamatan-by-kabupaten with the chosen
     * city, and the names come from getKecamatan.
     */
    void loadKecamatan(){
        progressDialog.setMessage("Loading kecamatan...");
        progressDialog.show();

        Call<GetProvinsiResponse> getProvinsiCall = ApiConnection.getProvinsi().getProvinsi(getProvinsiBody());

        getProvinsiCall.enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();
                if (getProvinsiResponse == null) {
                    progressDialog.dismiss();
                    showToast("Gagal memuat data");
                    return;
                }
                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                String[] arrKec = new String[getProvinsiResponse.getData().size()+1];
                arrKec[0] = "Pilih Kecamatan";

                if (getProvinsiResponse.getErrcode().equals("200")) {
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if(i == 0){
                            arrKec[i] = "Pilih Kecamatan";
                        }
                        arrKec[i+1] = getProvinsiResponse.getData().get(i).getKecamatan().toString();
                    }
                    ArrayAdapter<String> adapterKecamatan = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arrKec);
                    adapterKecamatan.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerKecamatan.setAdapter(adapterKecamatan);
                    spinnerKecamatan.setPrompt("Pilih Kecamatan");
                    spinnerKecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            if(!parent.getItemAtPosition(position).toString().equals("Pilih Kecamatan")){
                                // 3 is the only level btn_registrasi_next_2 accepts; no further
                                // load starts from here.
                                statAlamat = 3;
                                showToast(parent.getItemAtPosition(position).toString());
                                kecamatan = parent.getItemAtPosition(position).toString();
                            }else{
                                // Choosing the placeholder drops the level to 2, which blocks
                                // submitting until a district is picked again.
                                statAlamat = 2;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("Gagal memuat data");
            }
        });
    }

    /**
     * Builds the request for the current level. At 0 it asks for provinces with an empty param, at
     * 1 it sends the province to get cities, and at 2 it sends the city to get districts. At 3 no
     * function is set, and none of the loaders is started in that state. The param object is
     * attached even when it is empty.
     */
    GetProvinsiBody getProvinsiBody() {
        GetProvinsiBody getProvinsiBody = new GetProvinsiBody();
        GetProvinsiBody.Param getParamBody = new GetProvinsiBody.Param();

        if(statAlamat == 0) {
            getProvinsiBody.setFunction("get-provinsi");
        }else if(statAlamat == 1){
            getProvinsiBody.setFunction("get-kabupaten-by-provinsi");
            getParamBody.setProvinsi(provinsi);
        }else if(statAlamat == 2){
            getProvinsiBody.setFunction("get-kecamatan-by-kabupaten");
            getParamBody.setKabupaten(kabupaten);
        }
        getProvinsiBody.setParam(getParamBody);

        // Serialized only for the log line; the object itself is what gets passed to the call.
        Gson gson = new Gson();
        Utils.showLogI("getProductBayarBody: " + gson.toJson(getProvinsiBody));
        return getProvinsiBody;
    }

    /**
     * Accepts the form only with a non-empty address and statAlamat 3, which means a province,
     * city and district are all currently chosen; otherwise it only shows a toast.
     */
    @Click void btn_registrasi_next_2() {
        alamat = et_alamat.getText().toString();

        if(alamat.equals("") || statAlamat != 3){
            showToast("mohon lengkapi data");
        }else {
            SharedPreferences mSharedPref = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putString("alamat", alamat);
            editor.putString("kecamatan", kecamatan);
            // Stored under the key "kota" although the field is named kabupaten.
            editor.putString("kota", kabupaten);
            editor.putString("provinsi", provinsi);
            // commit writes synchronously, so the values are saved before the next screen starts.
            editor.commit();

            Intent i = new Intent(RegistrasiDuaActivity.this, RegistrasiTigaActivity_.class);
            startActivity(i);
        }
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
