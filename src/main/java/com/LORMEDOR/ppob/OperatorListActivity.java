/*
 * Lists the operators for one product category and leads on to that operator's product screen. The
 * extras set by the caller drive both the request body and the icons. Every onStart posts kelompok
 * and kategori and fills a PulsaAdapter. The "PLN PREPAID" category skips the list and opens its
 * single operator directly. A RESULT_OK coming back from ProductActivity_ is passed up and this
 * screen finishes, so a finished flow unwinds through each screen waiting for a result.
 */
package com.LORMEDOR.ppob;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.LORMEDOR.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.Pulsa.ProductActivity_;
import com.LORMEDOR.ppob.Pulsa.PulsaAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports taps on operator rows through the OnClickOperator callback, implemented
 * below by onClick.
 */
@EActivity(R.layout.activity_pulsa)
public class OperatorListActivity extends AppCompatActivity implements PulsaAdapter.OnClickOperator {

    /**
     * Icon the adapter draws on every operator row.
     */
    @Extra
    int resImage;

    /**
     * Not used on this screen; it is forwarded unchanged to ProductActivity_.
     */
    @Extra
    int backgroundDrawable;
    @Extra
    String hexColor;
    /**
     * Serves as the header title, as a request filter and as the key for the single-operator case.
     */
    @Extra
    String kategori;

    @Extra
    String kelompok;

    PulsaAdapter adapter;
    @ViewById
    RecyclerView lv_pulsa;
    @ViewById
    TextView headerTitle;
    ProgressDialog progressDialog;
    ArrayList<String> operators = new ArrayList<>();
    @ViewById
    Toolbar toolbar_pulsa;

    /**
     * Request code for ProductActivity_; onResultListProduk is matched to it.
     */
    public static final int LIST_PRODUCT_RESULT = 12;

    @AfterViews
    void afterViews() {
        headerTitle.setText(kategori);
        progressDialog = new ProgressDialog(this);
        initToolbar();
        setupList();
    }

    void initToolbar() {
        setSupportActionBar(toolbar_pulsa);
        // The default toolbar title is hidden because headerTitle shows the category instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar_pulsa.getBackground().setAlpha(80);
    }

    /**
     * afterViews runs inside onCreate, so the adapter exists before this first load. Reloading on
     * every onStart refreshes the list each time the screen becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadOperator();
    }

    void setupList() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_pulsa.setLayoutManager(manager);
        // The activity serves both as the Context and as the click listener for the adapter.
        adapter = new PulsaAdapter(this, this);
        lv_pulsa.setAdapter(adapter);

    }

    void loadOperator() {

        // The request carries only the kelompok and kategori received as extras.
        ListByKategoriBody listByKategoriBody = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori paramListKategori =
                new ListByKategoriBody.ParamListKategori();
        paramListKategori.setKelompok(kelompok);
        paramListKategori.setKategori(kategori);

        listByKategoriBody.setParam(paramListKategori);

        Call<ListByKategoriResponse> call = ApiConnection.listOperatorByKategoriInterface().listOperator(listByKategoriBody);
        call.enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {

                ListByKategoriResponse listByKategoriResponse = response.body();
                Utils.showLogI(" response produk operator : " +
                        new Gson().toJson(listByKategoriResponse));
                if (listByKategoriResponse == null) {
                    Toast.makeText(OperatorListActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // This response gives errcode as an int, while the balance response in
                // MainActivity gives it as a string.
                if (listByKategoriResponse.getErrcode() == 200) {

                    // prepaid electricity has a single operator, so go straight to its product list
                    if (kategori.equals("PLN PREPAID")) {
                        // The match is exact and case-sensitive. Only the first data entry is
                        // used, with the fixed opr_pln icon instead of resImage. A screen that is
                        // closing after those products were left opens them no more.
                        if (!isFinishing()) loadProductList(listByKategoriResponse.getData().get(0), R.mipmap.opr_pln);
                    } else {
                        // Every row gets the same resImage icon.
                        adapter.updateData(listByKategoriResponse.getData(), resImage);
                    }

                } else if (listByKategoriResponse.getErrcode() == 401) {

                    LoginActivity.startLoginActivity(OperatorListActivity.this);

                } else {
                    // Concatenating with "" keeps a null remarks value printable as text.
                    Toast.makeText(OperatorListActivity.this, "" + listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                Toast.makeText(OperatorListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Override
    public void onClick(ListByKategoriResponse.DataListByKategory operator, int iconImage) {

        loadProductList(operator, iconImage);
    }

    /**
     * Passes all of this screen's extras on, adding the operator's name as produk and its id as
     * operatorId.
     */
    void loadProductList(ListByKategoriResponse.DataListByKategory operator, int iconImage) {

        ProductActivity_.
                intent(this).
                resImage(iconImage).
                backgroundDrawable(backgroundDrawable).
                kategori(kategori).
                kelompok(kelompok).
                produk(operator.getOperator()).
                operatorId(operator.getId()).
                startForResult(LIST_PRODUCT_RESULT);
    }

    @OnActivityResult(LIST_PRODUCT_RESULT)
    void onResultListProduk(int resultCode) {

        // Only RESULT_OK closes this screen with a result; a cancelled product screen leaves the
        // user on the operator list, except for prepaid electricity, which has no list to show.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (kategori.equals("PLN PREPAID")) {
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
                // Returning RESULT_OK makes every caller that is waiting on a result finish as
                // well, so the stack unwinds back toward home. Other items are also consumed,
                // because the method returns true.
                setResult(RESULT_OK);
                finish();
                break;
        }
        return true;
    }
}
