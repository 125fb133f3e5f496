/*
 * Lists the operators of one category and group, then opens the product list for the picked
 * operator. Category, group, icon and background arrive as extras; the list is fetched in onStart
 * and either fills PulsaAdapter or, for PLN PREPAID, skips the list and opens the products at
 * once. A completed product flow or the back-home item sets RESULT_OK and finishes, so the OK
 * result travels back to the screen that started this one.
 */
package com.BRIREREX.ppob;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.BRIREREX.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Pulsa.ProductActivity_;
import com.BRIREREX.ppob.Pulsa.PulsaAdapter;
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

@EActivity(R.layout.activity_pulsa)
public class OperatorListActivity extends AppCompatActivity implements PulsaAdapter.OnClickOperator {

    /**
     * Request code for the product screen; onResultListProduk matches it.
     */
    public static final int LIST_PRODUCT_RESULT = 12;

    @ViewById
    RecyclerView lv_pulsa;
    @ViewById
    Toolbar toolbar_pulsa;

    @ViewById
    TextView headerTitle;
    /**
     * kategori is both the header title and a request parameter; kelompok is only sent with the
     * request and forwarded to the product screen.
     */
    @Extra
    String hexColor,kelompok,kategori;
    /**
     * resImage is the icon given to the adapter for every row; backgroundDrawable is only
     * forwarded to the product screen.
     */
    @Extra
    int resImage,backgroundDrawable;

    PulsaAdapter adapter;

    ProgressDialog progressDialog;

    ArrayList<String> operators=new ArrayList<>();

    @AfterViews
    void afterViews(){
        headerTitle.setText(kategori);
        progressDialog = new ProgressDialog(this);

        initToolbar();

        setupList();

    }

    void initToolbar(){
        setSupportActionBar(toolbar_pulsa);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_pulsa.getBackground().setAlpha(80);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in afterViews repeats the request each time the screen becomes
        // visible again, for example after the product screen closes without RESULT_OK.
        loadOperator();
    }

    void setupList(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_pulsa.setLayoutManager(manager);
        adapter = new PulsaAdapter(this,this);
        lv_pulsa.setAdapter(adapter);
    }

    void loadOperator(){

        ListByKategoriBody listByKategoriBody = new ListByKategoriBody();

        ListByKategoriBody.ParamListKategori paramListKategori = new ListByKategoriBody.ParamListKategori();
        paramListKategori.setKelompok(kelompok);
        paramListKategori.setKategori(kategori);

        listByKategoriBody.setParam(paramListKategori);

        ApiConnection.listOperatorByKategoriInterface().listOperator(listByKategoriBody).enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {
                ListByKategoriResponse listByKategoriResponse = response.body();

                Utils.showLogI(" response produk operator : "+new Gson().toJson(listByKategoriResponse));
                if (listByKategoriResponse == null) {
                    Toast.makeText(OperatorListActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // errcode is numeric here: 200 shows the data, 401 opens the login screen on top
                // of this one, and any other code toasts the remarks.
                if (listByKategoriResponse.getErrcode()==200){

                    if (kategori.equals("PLN PREPAID")){
                        // PLN prepaid has a single operator, so go straight to its products,
                        // unless leaving them is closing this screen
                        if (!isFinishing()) loadProductList(listByKategoriResponse.getData().get(0),R.mipmap.opr_pln);
                    }else {
                        adapter.updateData(listByKategoriResponse.getData(), resImage);
                    }

                }else if (listByKategoriResponse.getErrcode()==401){
                    LoginActivity.startLoginActivity(OperatorListActivity.this);
                }else {
                    Toast.makeText(OperatorListActivity.this,""+listByKategoriResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                Toast.makeText(OperatorListActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    @Override
    public void onClick(ListByKategoriResponse.DataListByKategory operator, int iconImage) {

        loadProductList(operator,iconImage);
    }

    /**
     * The PLN path passes the fixed opr_pln icon, while list clicks pass the icon from the
     * adapter; the operator's name and id become the product screen's produk and operatorId.
     */
    void loadProductList(ListByKategoriResponse.DataListByKategory operator, int iconImage){

        ProductActivity_.intent(OperatorListActivity.this)
                .resImage(iconImage)
                .backgroundDrawable(backgroundDrawable)
                .kategori(kategori)
                .kelompok(kelompok)
                .produk(operator.getOperator())
                .operatorId(operator.getId())
                .startForResult(LIST_PRODUCT_RESULT);
    }

    /**
     * Only RESULT_OK is passed upward; a cancelled product screen leaves this list open for
     * another choice, except for PLN prepaid, whose products were opened without one.
     */
    @OnActivityResult(LIST_PRODUCT_RESULT)
    void onResultListProduk(int resultCode){
        if (resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        } else if (kategori.equals("PLN PREPAID")) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back_home,menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back-home item sets RESULT_OK so a caller that finishes on OK, as this class does,
        // also closes; every item returns true, so none reaches the superclass.
        switch (item.getItemId()) {

            case R.id.menu_back_home:
                setResult(RESULT_OK);
                finish();
                break;
        }
        return true;
    }
}
