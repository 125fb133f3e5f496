/*
 * Second registration step: the user types an address and picks a province, then a kabupaten, then
 * a kecamatan from three chained spinners, all filled through the same getProvinsi endpoint.
 * statAlamat records how far the selection has reached, and getProvinsiBody reads it to choose
 * which lookup function and parameter to send, so each selection listener must set it before
 * calling the next load method. afterview starts the chain with loadProvinsi, and each spinner's
 * selection triggers the load for the one below it. The next button saves the four values to the
 * pref_register preferences and opens RegistrasiTigaActivity_ only when the chain is complete.
 */
package com.LORMEDOR.ppob.Registrasi;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.GetProvinsiBody;
import com.LORMEDOR.ppob.Connection.Model.Response.GetProvinsiResponse;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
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
     * Name of the preferences file that collects registration data across steps;
     * RegistrasiKodeUnikActivity uses the same name.
     */
    public static final String PREFS_REGISTER = "pref_register";
    private Toolbar toolbar;
    @ViewById
    View v_garis_satu;
    @ViewById
    View v_lingkaran_satu;
    @ViewById
    View v_lingkaran_dua;
    @ViewById
    TextView tv_lingkaran_satu;
    @ViewById
    TextView tv_lingkaran_dua;
    @ViewById
    EditText et_alamat;

    ProgressDialog progressDialog;
    /**
     * Selected values, empty until the matching spinner picks a real entry; only alamat is read
     * from the text field, at click time.
     */
    String alamat = "";
    String kecamatan = "";
    String kabupaten = "";
    String provinsi = "";
    /**
     * Selection depth: 0 none, 1 province, 2 kabupaten, 3 kecamatan. Only the province spinner
     * resets it to 0; picking the prompt in the two lower spinners leaves it unchanged.
     */
    int statAlamat = 0;

    Spinner spinnerProvinsi;
    Spinner spinnerKabupaten;
    Spinner spinnerKecamatan;

    ArrayList<String> prov = new ArrayList<>();

    @AfterViews
    void afterview() {
        // Created before loadProvinsi, which shows this dialog at once.
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id_2.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background mostly
        // transparent.
        toolbar.getBackground().setAlpha(80);
        // Marks step indicators one and two as reached by turning their circles green and their
        // labels white.
        v_lingkaran_satu.setBackgroundResource(R.drawable.circle_green);
        v_garis_satu.setBackgroundColor(Color.parseColor("#00a525"));
        tv_lingkaran_satu.setTextColor(Color.parseColor("#ffffff"));
        v_lingkaran_dua.setBackgroundResource(R.drawable.circle_green);
        tv_lingkaran_dua.setTextColor(Color.parseColor("#ffffff"));

        spinnerProvinsi = (Spinner) findViewById(R.id_2.sp_provinsi);
        spinnerKabupaten = (Spinner) findViewById(R.id_2.sp_kota);
        spinnerKecamatan = (Spinner) findViewById(R.id_2.sp_kecamatan);

        // statAlamat is still 0 here, so the first request asks for get-provinsi.
        loadProvinsi();
    }

    /**
     * Closes the soft keyboard when a view holds focus, so it does not cover the spinner list;
     * getCurrentFocus returns null when nothing is focused.
     */
    void hideFocus(){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the progress dialog and sends the body built from the current statAlamat
     * asynchronously. On errcode "200" it fills spinnerProvinsi with the prompt followed by each
     * province name and attaches the listeners. The dialog is dismissed on a null body, after
     * processing and on failure.
     */
    void loadProvinsi()  {
        progressDialog.setMessage("Loading provinsi...");
        progressDialog.show();
        ApiConnection.getProvinsi().getProvinsi(getProvinsiBody()).enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so this check stops
                // before getData is read.
                if (getProvinsiResponse == null) {
                    progressDialog.dismiss();
                    showToast("gagal memuat data");
                    return;
                }

                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                // One slot more than the data: index 0 holds the prompt and province i goes to
                // i+1. For example, 3 provinces give 4 entries: prompt, p0, p1, p2.
                String[] arr_provinsi = new String[getProvinsiResponse.getData().size() + 1];
                arr_provinsi[0] = "Pilih Provinsi";

                if (getProvinsiResponse.getErrcode().equals("200")) {
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if (i==0){
                            arr_provinsi[i] = "Pilih Provinsi";
                        }
                        arr_provinsi[i+1] = getProvinsiResponse.getData().get(i).getProvinsi().toString();
                    }
                    ArrayAdapter<String> adapterProvinsi = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arr_provinsi);
                    adapterProvinsi.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerProvinsi.setAdapter(adapterProvinsi);
                    spinnerProvinsi.setPrompt("Pilih Provinsi");

                    // Returning false leaves the touch unconsumed, so the spinner still opens its
                    // list after the keyboard is hidden.
                    spinnerProvinsi.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            hideFocus();
                            return false;
                        }
                    });

                    // Picking a province sets statAlamat to 1 before loadKabupaten, so that
                    // request asks for the kabupaten of this province. Picking the prompt resets
                    // it to 0 and hides both lower spinners.
                    spinnerProvinsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // A selection is detected by comparing the item's text with the
                            // prompt, not by its position, so a data entry equal to "Pilih
                            // Provinsi" would count as the prompt.
                            if (!adapterView.getItemAtPosition(i).toString().equals("Pilih Provinsi")) {
                                statAlamat =1;
                                showToast(adapterView.getItemAtPosition(i).toString());
                                provinsi = adapterView.getItemAtPosition(i).toString();
                                spinnerKabupaten.setVisibility(View.VISIBLE);
                                loadKabupaten();
                            } else {
                                statAlamat = 0;
                                spinnerKabupaten.setVisibility(View.INVISIBLE);
                                spinnerKecamatan.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("gagal memuat data");
            }
        });

    }

    /**
     * Second link of the chain, relying on statAlamat being 1. It follows the same flow as
     * loadProvinsi but reads getKabupaten from each data entry and fills spinnerKabupaten behind a
     * "Pilih Kota" prompt.
     */
    void loadKabupaten() {
        progressDialog.setMessage("Loading kota...");
        progressDialog.show();
        ApiConnection.getProvinsi().getProvinsi(getProvinsiBody()).enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();

                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                // Sized data + 1 like the province array; the prompt is written to index 0 on the
                // loop's first pass.
                String[] arr_kabupaten = new String[getProvinsiResponse.getData().size() + 1];

                if (getProvinsiResponse.getErrcode().equals("200")) {
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if (i==0){
                            arr_kabupaten[i] = "Pilih Kota";
                        }
                        arr_kabupaten[i+1] = getProvinsiResponse.getData().get(i).getKabupaten().toString();
                    }
                    ArrayAdapter<String> adapterKabupaten = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arr_kabupaten);
                    adapterKabupaten.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerKabupaten.setAdapter(adapterKabupaten);
                    spinnerKabupaten.setPrompt("Pilih Kota");

                    // Picking a city sets statAlamat to 2 before loadKecamatan, so the next body
                    // carries the kabupaten. Picking the prompt only hides the kecamatan spinner.
                    spinnerKabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if (!adapterView.getItemAtPosition(i).toString().equals("Pilih Kota")) {
                                statAlamat =2;
                                showToast(adapterView.getItemAtPosition(i).toString());
                                kabupaten = adapterView.getItemAtPosition(i).toString();
                                spinnerKecamatan.setVisibility(View.VISIBLE);
                                loadKecamatan();
                            } else {
                                spinnerKecamatan.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("gagal memuat data");
            }
        });

    }

    /**
     * Third link of the chain: with statAlamat at 2 it requests the kecamatan for the chosen
     * kabupaten and fills spinnerKecamatan behind a "Pilih Kecamatan" prompt.
     */
    void loadKecamatan() {
        progressDialog.setMessage("Loading kecamatan...");
        progressDialog.show();
        ApiConnection.getProvinsi().getProvinsi(getProvinsiBody()).enqueue(new Callback<GetProvinsiResponse>() {
            @Override
            public void onResponse(Call<GetProvinsiResponse> call, Response<GetProvinsiResponse> response) {
                GetProvinsiResponse getProvinsiResponse = response.body();

                Utils.showLogI("success: " + getProvinsiResponse.getStatus());
                String[] arr_kecamatan = new String[getProvinsiResponse.getData().size() + 1];

                if (getProvinsiResponse.getErrcode().equals("200")) {
                    for (int i = 0; i < getProvinsiResponse.getData().size(); i++) {
                        if (i==0){
                            arr_kecamatan[i] = "Pilih Kecamatan";
                        }
                        arr_kecamatan[i+1] = getProvinsiResponse.getData().get(i).getKecamatan().toString();
                    }
                    ArrayAdapter<String> adapterKecamatan = new ArrayAdapter<String>(RegistrasiDuaActivity.this, android.R.layout.simple_spinner_item, arr_kecamatan);
                    adapterKecamatan.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinnerKecamatan.setAdapter(adapterKecamatan);
                    spinnerKecamatan.setPrompt("Pilih Kecamatan");

                    // A real kecamatan sets statAlamat to 3, the value btn_registrasi_next_2
                    // requires; picking the prompt again changes nothing.
                    spinnerKecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            if (!adapterView.getItemAtPosition(i).toString().equals("Pilih Kecamatan")) {
                                statAlamat =3;
                                showToast(adapterView.getItemAtPosition(i).toString());
                                kecamatan = adapterView.getItemAtPosition(i).toString();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetProvinsiResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast("gagal memuat data");
            }
        });

    }

    /**
     * Builds the request from statAlamat: 0 gives get-provinsi with no Param fields, 1 gives
     * get-kabupaten-by-provinsi with the province, and 2 gives get-kecamatan-by-kabupaten with the
     * kabupaten. A Param object is attached in every case.
     */
    GetProvinsiBody getProvinsiBody() {
        GetProvinsiBody getProvinsiBody = new GetProvinsiBody();
        GetProvinsiBody.Param getParamBody = new GetProvinsiBody.Param();

        if (statAlamat == 0) {
            getProvinsiBody.setFunction("get-provinsi");
        } else if (statAlamat==1) {
            getProvinsiBody.setFunction("get-kabupaten-by-provinsi");
            getParamBody.setProvinsi(provinsi);
        } else if (statAlamat==2) {
            getProvinsiBody.setFunction("get-kecamatan-by-kabupaten");
            getParamBody.setKabupaten(kabupaten);
        }

        getProvinsiBody.setParam(getParamBody);

        Utils.showLogI("getProductBayarBody: " + new Gson().toJson(getProvinsiBody));
        return getProvinsiBody;
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }


    /**
     * Proceeds only with a non-empty address and statAlamat at 3, otherwise it asks the user to
     * complete the data. commit writes synchronously, so the values are stored before
     * RegistrasiTigaActivity_ is started.
     */
    @Click
    void btn_registrasi_next_2() {
        alamat = et_alamat.getText().toString();

        if (!alamat.equals("") && statAlamat==3) {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_REGISTER, MODE_PRIVATE).edit();
            editor.putString("alamat", alamat);
            editor.putString("kecamatan", kecamatan);
            // kabupaten is stored under the key "kota", so later steps must read it by that key.
            editor.putString("kota", kabupaten);
            editor.putString("provinsi", provinsi);
            editor.commit();
            Intent i = new Intent(this, RegistrasiTigaActivity_.class);
            startActivity(i);
        } else {
            showToast("mohon lengkapi data");
        }
    }

    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
