/*
 * Shows the products of one operator in a list and opens the matching payment screen for the
 * product the user picks. Once views and extras are bound, afterView sets the header, the toolbar
 * and an empty adapter. Each onStart then fetches the product list for operatorId and hands it to
 * ProductAdapter. A tapped product comes back through onClickProduct, which starts either
 * PayInquiryActivity_ or PayActivity_ under PAY_RESULT. When that screen ends with an accepted
 * result, this activity finishes too and passes RESULT_OK up to its own caller.
 */
package com.BRIREREX.ppob.Pulsa;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Bayar.PayInquiryActivity_;
import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.GetProductBody;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.BRIREREX.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.PrefUtils;
import com.BRIREREX.ppob.R;
import com.BRIREREX.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_pulsa_axis)
public class ProductActivity extends AppCompatActivity implements ProductAdapter.OnClickProduct {

    /**
     * Request code shared by both payment screens started in onClickProduct; onPayResult handles
     * results from either of them.
     */
    public static final int PAY_RESULT = 13;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView headerProduk;

    @ViewById
    RecyclerView lv_pulsa_axis;
    @Extra
    String produk;
    @Extra
    String kategori;
    @Extra
    String kelompok;
    @Extra
    int operatorId;

    ProductAdapter adapter;
    @Extra
    int resImage;
    @Extra
    int backgroundDrawable;
    ProgressDialog progressDialog;

    /**
     * True for every kelompok except exactly "POST". The adapter uses it to decide whether
     * products with price 0 are listed.
     */
    boolean isPrabayar;

    @AfterViews
    void afterView() {
        headerProduk.setText(produk);
        progressDialog = new ProgressDialog(this);
        // Requires the kelompok extra, since equals is called on it and a missing extra throws
        // NullPointerException. "POST" gives false; any other value gives true.
        isPrabayar = !kelompok.equals("POST");
        initTabbar();
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so the list refreshes whenever the user returns here, including
        // after a payment screen closes without finishing this one.
        loadProduct();
    }

    void initTabbar() {
        // Replaces the injected toolbar field with the view under toolbar_pulsa, so that view
        // becomes the action bar.
        toolbar = findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80); //0 for transparent, 255 for opaque
    }


    void initList() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        lv_pulsa_axis.setLayoutManager(manager);

        // The adapter starts empty with isPabayar true until loadProduct delivers data. This
        // activity serves as both its context and its click listener.
        adapter = new ProductAdapter(this, this);
        lv_pulsa_axis.setAdapter(adapter);
    }

    void loadProduct() {
        // The dialog is shown before the request and dismissed in both callbacks, so every
        // response path must reach a dismiss.
        progressDialog.setMessage("Load Product ... ");
        progressDialog.show();
        ProdukOperatorListBody produkOperatorListBody = new ProdukOperatorListBody();
        ProdukOperatorListBody.ParamProdukOperator paramProdukOperator = new ProdukOperatorListBody.ParamProdukOperator();
        // The operator id is sent as a string; if the extra was never passed it is 0 and goes out
        // as "0".
        paramProdukOperator.setOperator_id(String.valueOf(operatorId));
        produkOperatorListBody.setParam(paramProdukOperator);
        Call<ProdukOperatorListResponse> call = ApiConnection.getListProdukOperatorInterface().listProdukOperator(produkOperatorListBody);
        call.enqueue(new Callback<ProdukOperatorListResponse>() {
            @Override
            public void onResponse(Call<ProdukOperatorListResponse> call, Response<ProdukOperatorListResponse> response) {
                ProdukOperatorListResponse produkOperatorListResponse = response.body();
                Utils.showLogI("produk operator : "+new Gson().toJson(produkOperatorListResponse));
                if (produkOperatorListResponse == null) {
                    Toast.makeText(ProductActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                // Code 200 replaces the adapter list, 401 sends the user to login, and any other
                // code shows the server's remarks.
                if (produkOperatorListResponse.getErrcode() == 200)
                    adapter.updateDataProduct(isPrabayar, produkOperatorListResponse.getData(), resImage);
                else if (produkOperatorListResponse.getErrcode() == 401)
                    LoginActivity.startLoginActivity(ProductActivity.this);
                else
                    Toast.makeText(ProductActivity.this, "" + produkOperatorListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ProdukOperatorListResponse> call, Throwable t) {
                // The "" prefix turns a null message into the text "null" instead of failing.
                Toast.makeText(ProductActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds a request body from kelompok, the stored wallet id as member id, produk as operator
     * and the fixed tipe "pembelian".
     */
    GetProductBody getProductBody() {
        Utils.showLogI("getProductBody: member id " + (new PrefUtils()).getWalletId());
        GetProductBody getProductBody = new GetProductBody();
        GetProductBody.Param param = new GetProductBody.Param();
        param.setKelompok(kelompok);
        param.setMemberid((new PrefUtils()).getWalletId());
        param.setOperator(produk);
        param.setTipe("pembelian");
        getProductBody.setParam(param);
        Utils.showLogI("getProductBody: " + new Gson().toJson(getProductBody));
        return getProductBody;
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    @Override
    public void onClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor) {
        // Products whose kelompok is "POST" go to PayInquiryActivity_ with the row's circle colour
        // as bgColor. All others go to PayActivity_ with this activity's backgroundDrawable and
        // isPembelian set to true.
        if (kelompok.equals("POST")) {
            PayInquiryActivity_.intent(this)
                    .title(produk)
                    .iconRes(resImage)
                    .dataProdukOperator(data)
                    .kelompok(kelompok)
                    .subtitle("")
                    .bgColor(bgColor)
                    .startForResult(PAY_RESULT);
        } else {
            PayActivity_.intent(ProductActivity.this)
                    .resImage(resImage)
                    .produk(produk)
                    .kategori(kategori)
                    .kelompok(kelompok)
                    .backgroundDrawable(backgroundDrawable)
                    .data(data)
                    .isPembelian(true)
                    .startForResult(PAY_RESULT);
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
                // Returns RESULT_OK to the caller, the same result that onPayResult passes up.
                setResult(RESULT_OK);
                finish();
                return true;
            default:

                break;
        }

        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @OnActivityResult(PAY_RESULT)
    void onPayResult(int resultCode) {
        // RESULT_OK or code 17 from the payment screen closes this screen with RESULT_OK, and
        // the dialog of the reload that onStart began goes with it. Any other result keeps the
        // list open, and onStart then reloads it.
        if (resultCode == RESULT_OK || resultCode == 17) {
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }
    }
}
