/*
 * Lists the products of one operator and opens the matching payment flow when one is tapped.
 * Extras choose the operator and give display values; the kelompok extra decides whether the flow
 * is prepaid or postpaid. Each time the screen starts, it fetches the product list and passes it
 * to ProductAdapter, which calls back into onClickProduct on a tap. The next screen is started for
 * PAY_RESULT. A successful result is passed back up with RESULT_OK and this screen finishes, so a
 * finished payment closes the whole chain.
 */
package com.LORMEDOR.ppob.Pulsa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.Bayar.PayInquiryActivity_;
import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.GetProductBody;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.LORMEDOR.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.PrefUtils;
import com.LORMEDOR.ppob.R;
import com.LORMEDOR.ppob.Utils;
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

    @ViewById Toolbar toolbar;
    @ViewById RecyclerView lv_pulsa_axis;
    @ViewById TextView headerProduk;

    @Extra int operatorId;
    @Extra String kelompok;
    @Extra String kategori;
    @Extra String produk;
    @Extra int resImage;
    @Extra int backgroundDrawable;

    ProductAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * True for every kelompok except "POST"; it decides whether the adapter hides zero-priced
     * products and which screen a tap opens.
     */
    boolean isPrabayar;

    /**
     * Request code for both payment screens; onPayResult listens on the same value.
     */
    public static final int PAY_RESULT = 13;

    @AfterViews void afterView()
    {
        // Runs once the layout is bound during creation, before onStart, so progressDialog and
        // adapter exist when loadProduct first runs.
        headerProduk.setText(produk);
        progressDialog = new ProgressDialog(this);
        isPrabayar = !kelompok.equals("POST");
        initTabbar();
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so the list is fetched again when the user returns from a child
        // screen.
        loadProduct();
    }

    void initTabbar()
    {
        // Looks up the toolbar by a separate id, replacing whatever the injected toolbar field
        // held.
        toolbar = (Toolbar) findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background about 31 percent
        // opaque.
        toolbar.getBackground().setAlpha(80);
    }

    void initList()
    {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        lv_pulsa_axis.setLayoutManager(layoutManager);

        adapter = new ProductAdapter(this, this);
        lv_pulsa_axis.setAdapter(adapter);
    }

    void loadProduct()
    {
        progressDialog.setMessage("Load Product ... ");
        progressDialog.show();

        ProdukOperatorListBody produkOperatorListBody = new ProdukOperatorListBody();
        ProdukOperatorListBody.ParamProdukOperator paramProdukOperator = new ProdukOperatorListBody.ParamProdukOperator();
        // The API takes the operator id as a string, e.g. 5 is sent as "5".
        paramProdukOperator.setOperator_id(String.valueOf(operatorId));
        produkOperatorListBody.setParam(paramProdukOperator);

        ApiConnection
                .getListProdukOperatorInterface()
                .listProdukOperator(produkOperatorListBody)
                .enqueue(new Callback<ProdukOperatorListResponse>() {
                    @Override
                    public void onResponse(Call<ProdukOperatorListResponse> call, Response<ProdukOperatorListResponse> response) {
                        ProdukOperatorListResponse produkOperatorListResponse = response.body();
                        if (produkOperatorListResponse == null) {
                            Toast.makeText(ProductActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            return;
                        }
                        Utils.showLogI("produk operator : " + new Gson().toJson(produkOperatorListResponse));
                        // errcode 200 fills the list, 401 opens login, and anything else shows the
                        // server remarks in a toast.
                        if (produkOperatorListResponse.getErrcode() == 200) {
                            adapter.updateDataProduct(isPrabayar, produkOperatorListResponse.getData(), resImage);
                        } else if (produkOperatorListResponse.getErrcode() == 401) {
                            LoginActivity.startLoginActivity(ProductActivity.this);
                        } else {
                            Toast.makeText(ProductActivity.this, "" + produkOperatorListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }

                        // Dismissed on every response branch and in onFailure, so the dialog never
                        // stays up after the call ends.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ProdukOperatorListResponse> call, Throwable t) {
                        Toast.makeText(ProductActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a purchase request with tipe "pembelian", using the stored wallet id as member id and
     * produk as operator.
     */
    GetProductBody getProductBody()
    {
        Utils.showLogI("getProductBody: member id " + new PrefUtils().getWalletId());
        GetProductBody getProductBody = new GetProductBody();
        GetProductBody.Param param = new GetProductBody.Param();
        param.setKelompok(kelompok);
        param.setMemberid(new PrefUtils().getWalletId());
        param.setOperator(produk);
        param.setTipe("pembelian");

        getProductBody.setParam(param);
        Utils.showLogI("getProductBody: " + new Gson().toJson(getProductBody));

        return getProductBody;
    }

    @Click void rl_arrow_back()
    {
        onBackPressed();
    }

    @Override
    public void onClickProduct(ProdukOperatorListResponse.DataProdukOperator data, int resImage, int bgColor) {
        // Postpaid products go to the inquiry screen with an empty subtitle; every other kelompok
        // goes to PayActivity_ flagged as a purchase.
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
            PayActivity_.intent(this)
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            // Home item reports RESULT_OK so the caller can close as well; every item, handled or
            // not, returns true.
            case R.id.menu_back_home:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }

        return true;
    }

    @OnActivityResult(PAY_RESULT)
    void onPayResult(int resultCode)
    {
        // RESULT_OK and result code 17 are both treated as success and become RESULT_OK here, so
        // this screen finishes and its caller sees success. The dialog of the reload that
        // onStart began is dismissed with it.
        if (resultCode == Activity.RESULT_OK || resultCode == 17) {
            progressDialog.dismiss();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
