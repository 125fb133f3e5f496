/*
 * Home screen that loads the stored login, switches its header and menus between a logged-in and a
 * logged-out layout, and puts the home fragment into the content area. The login and profile
 * screens are started for a result, and their callbacks rerun the login check or refresh the
 * avatar. The drawer balance comes from the static loadCheckBalance, whose callback writes into
 * this screen's tv_saldo_home. Most clickable rows only start another activity.
 */
package com.BRIREREX.ppob;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIREREX.ppob.AjakMitra.AjakMitraActivity_;
import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.Connection.Constants;
import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.BRIREREX.ppob.Connection.Model.RequestBody.CheckBalanceBody;
import com.BRIREREX.ppob.Connection.Model.Response.CheckBalanceResponse;
import com.BRIREREX.ppob.Deposit.DepositActivity_;
import com.BRIREREX.ppob.HistoryDeposit.HistoryDepositActivity_;
import com.BRIREREX.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.BRIREREX.ppob.Interface.SaldoUpdateInterface;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.LokasiAgen.LokasiAgenActivity_;
import com.BRIREREX.ppob.LokasiSaya.LokasiSayaActivity_;
import com.BRIREREX.ppob.Pesan.PesanActivity_;
import com.BRIREREX.ppob.Profile.ProfileActivity_;
import com.BRIREREX.ppob.Setting.SettingActivity_;
import com.BRIREREX.ppob.Support.SupportActivity_;
import com.BRIREREX.ppob.historytopup.HistoryTopup;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final int LOGIN_RESULT = 24;
    public static final int PROFILE_RESULT = 23;

    /**
     * Only navigation_drawer and navigation_drawer_bottom get this activity as item listener;
     * navigation_header is handled as a click target instead.
     */
    @ViewById
    NavigationView navigation_header,navigation_drawer,navigation_drawer_bottom;
    @ViewById
    Toolbar toolbar;
    @ViewById
    ViewPager menuViewPager;
    @ViewById
    CirclePageIndicator circleMenuPageIndicator;
    @ViewById
    DrawerLayout drawer_layout;
    @ViewById
    CircleImageView profile_image;

    ActionBarDrawerToggle toggle;
    /**
     * Last fragment set by attachFragment; attachHomeFragment checks it so an already shown home
     * fragment is not replaced.
     */
    Fragment currentFragment;

    @ViewById
    RelativeLayout rl_header_gambar,rl_atas,rl_login,rl_logout,rl_menu_login,rl_menu_logout,rl_menu_tengah,rl_atas_gabung;
    @ViewById
    ScrollView sv_menu_tengah;
    @ViewById
    TextView tv_username_home;
    @ViewById
    TextView tv_reff_id_home;
    @ViewById
    TextView tv_saldo_home;

    /**
     * SharedPreferences file in which homeView resets status_reg and status_profile to "0" every
     * time the home views are set up.
     */
    public static final String PREFS_LOGIN = "pref_login";
    /**
     * Static reference to the balance view, assigned in homeView and cleared when its screen is
     * destroyed.
     */
    public static TextView tv_saldo_home_static;

    /**
     * User read from PrefUtils in homeView; null selects the logged-out layout and sends the user
     * to the login screen.
     */
    LoginResponseNew.DataLogin dataLogin;

    /**
     * Set by the first back press and cleared 3000 ms later; a second press while it is true
     * finishes the activity.
     */
    private Boolean exit = false;
    @AfterViews
    void homeView() {
        // Crash reporting is started first so that failures in the rest of the setup are reported.
        Fabric.with(this, new Crashlytics());

        dataLogin = new PrefUtils().getUser();

        Utils.showLogI(this,"data login "+new Gson().toJson(dataLogin));

        // Without a stored user the login screen is started for LOGIN_RESULT, and loginResult then
        // either rechecks the login or finishes this activity.
        if (dataLogin==null){
            LoginActivity.startLoginActivity(this,LOGIN_RESULT);
        }else {
            updateImageAvatar();
        }

        // Looks up the same id as the injected tv_saldo_home and keeps it statically for the
        // balance callback.
        tv_saldo_home_static = (TextView) findViewById(R.id.tv_saldo_home);
        // setAlpha takes 0 to 255, so 80 leaves the toolbar background about a third opaque.
        toolbar.getBackground().setAlpha(80);

        setSupportActionBar(toolbar);

        // The toggle is added as a drawer listener so its icon follows the drawer; syncState below
        // aligns the icon with the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this,drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Every drawer opening refetches the balance, but only when a wallet id is stored,
                // so a logged-out user sends no balance request.
                if (!new PrefUtils().getWalletId().isEmpty()) {
                    updateSaldo();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        toggle.syncState();



        rl_header_gambar.getBackground().setAlpha(80);

        navigation_drawer.setNavigationItemSelectedListener(this);
        navigation_drawer_bottom.setNavigationItemSelectedListener(this);

        // Attached before the login check so the content area is filled in both the logged-in and
        // the logged-out layout.
        attachHomeFragment();
        Constants.STATUS_ACTIVITY_LOGIN = "0";
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_LOGIN, MODE_PRIVATE).edit();
        editor.putString("status_reg", "0");
        editor.putString("status_profile", "0");
        // commit writes synchronously, so the reset flags are stored before the permission request
        // and login check run.
        editor.commit();


        // Runs after all views are bound because cekLogin fills and shows or hides the header and
        // menu views set up above.
        checkPermission();
        cekLogin();

    }

    /**
     * Requests storage, Bluetooth, location, contacts and SMS permissions in one batch; both
     * listener callbacks are empty, so the outcome is not acted on here.
     */
    void checkPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_CONTACTS,Manifest.permission.SEND_SMS
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }).check();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (tv_saldo_home_static == tv_saldo_home) {
            tv_saldo_home_static = null;
        }
        super.onDestroy();
    }

    /**
     * With a stored user it fetches the balance, greets the user, fills name and member id, sets
     * STATUS_LOGOUT to "0" and shows the logged-in layout; otherwise it shows the logged-out
     * layout and sets STATUS_LOGOUT to "1". It reads the dataLogin field, which homeView and a
     * successful login result reload.
     */
    private void cekLogin(){
        if (dataLogin!=null){
            updateSaldo();
            showToast("Selamat datang "+dataLogin.getNama());
            tv_username_home.setText(dataLogin.getNama());
            tv_reff_id_home.setText("MID: " + dataLogin.getMemberid());
            Constants.STATUS_LOGOUT ="0";
            doLogin();
        }else {
            doLogout();
            Constants.STATUS_LOGOUT ="1";
        }
    }

    /**
     * Delegates to the static loadCheckBalance; a successful balance string is formatted by
     * Utils.getRupiahDisplay into this screen's tv_saldo_home, and an error message is toasted.
     */
    void updateSaldo() {
        loadCheckBalance(this, new SaldoUpdateInterface() {
            @Override
            public void onSaldoUpdated(String saldo) {
                if (tv_saldo_home!=null) {
                    tv_saldo_home.setText(Utils.getRupiahDisplay(saldo));
                }
            }

            @Override
            public void errorResponse(String errorResponse) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of throwing.
                Toast.makeText(MainActivity.this,""+errorResponse,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Avatar, edit icon and text row all open the profile for PROFILE_RESULT, so returning from
     * any of them refreshes the avatar.
     */
    @Click
    void profile_image(){
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }
    @Click
    void iv_edit(){
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }
    @Click
    void rv_text(){
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }

    @Click
    void rl_home(){
        Intent i = new Intent(MainActivity.this, MainActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_home_logout(){
        Intent i = new Intent(MainActivity.this, MainActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_deposit(){
        Intent i = new Intent(MainActivity.this, DepositActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_history_saldo(){
        Intent i = new Intent(MainActivity.this, HistoryDepositActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_history_topup(){
        Intent i = new Intent(MainActivity.this, HistoryTopup.class);
        startActivity(i);
    }
    @Click
    void rl_history_transaksi(){
        Intent i = new Intent(MainActivity.this, HistoryTransaksiActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_lokasi_agen(){
        Intent i = new Intent(MainActivity.this, LokasiAgenActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_lokasi_agen_logout(){
        Intent i = new Intent(MainActivity.this, LokasiAgenActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_lokasi_saya(){
        Intent i = new Intent(MainActivity.this, LokasiSayaActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_ajak_mitra(){
        Intent i = new Intent(MainActivity.this, AjakMitraActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_support(){
        Intent i = new Intent(MainActivity.this, SupportActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_support_logout(){
        Intent i = new Intent(MainActivity.this, SupportActivity_.class);
        startActivity(i);
    }
    @Click(R.id.rl_message)
    void rl_message(){
        Intent i = new Intent(MainActivity.this, PesanActivity_.class);
        startActivity(i);
    }
    @Click(R.id.rl_pesan)
    void rl_pesan(){
        Intent i = new Intent(MainActivity.this, PesanActivity_.class);
        startActivity(i);
    }

    @Click(R.id.rl_register)
    void rl_register(){
        // The flag is set before startActivity so it is already in place when SplashScreen_
        // starts.
        Constants.STATUS_SPLASH_SCREEN ="1";
        Intent i = new Intent(MainActivity.this, SplashScreen_.class);
        startActivity(i);
    }

    @Click
    void rl_setting(){
        Intent i = new Intent(MainActivity.this, SettingActivity_.class);
        startActivity(i);
    }
    @Click
    void rl_history_komisi(){
        HistoryKomisiActivity_.intent(this).start();
    }
    /**
     * Only the stored user, the visible layout and STATUS_LOGOUT change here; the dataLogin field
     * keeps its value until homeView or a successful login result reloads it.
     */
    @Click
    void rl_logout(){
        PrefUtils prefUtils = new PrefUtils();
        prefUtils.deleteUser();
        doLogout();
        Constants.STATUS_LOGOUT ="1";
    }
    @Click
    void rl_login(){
        // Marks a login started from the menu with STATUS_ACTIVITY_LOGIN "1", unlike the "0" set
        // in homeView, before starting login for LOGIN_RESULT.
        Constants.STATUS_ACTIVITY_LOGIN="1";
        LoginActivity.startLoginActivity(this,LOGIN_RESULT);
    }

    /**
     * Static so any screen can request the balance with its own Context; the call is enqueued
     * asynchronously and the outcome is delivered to the given SaldoUpdateInterface.
     */
    public static void loadCheckBalance(final Context context, final SaldoUpdateInterface saldoUpdateInterface){
        CheckBalanceBody checkBalanceBody = new CheckBalanceBody();
        checkBalanceBody.setParam(new CheckBalanceBody.BalanceParam());

        Utils.showLogI("loadCheckBalance: "+new Gson().toJson(checkBalanceBody));

        ApiConnection.getCheckBalance().checkBalance(checkBalanceBody).enqueue(new Callback<CheckBalanceResponse>() {
            @Override
            public void onResponse(Call<CheckBalanceResponse> call, Response<CheckBalanceResponse> response) {
                CheckBalanceResponse checkBalanceResponse = response.body();

                Utils.showLogI("success 2: "+new Gson().toJson(checkBalanceResponse));

                if (checkBalanceResponse == null) {
                    saldoUpdateInterface.errorResponse(response.message());
                    return;
                }

                // errcode is compared as a string: "200" passes the balance to onSaldoUpdated,
                // "401" reports the message and then opens the login screen, and any other code
                // only reports the message.
                if (checkBalanceResponse.getErrcode().equals("200")){
                    saldoUpdateInterface.onSaldoUpdated(checkBalanceResponse.getData().getSaldo());
                }else if (checkBalanceResponse.getErrcode().equals(Constants.ERRCODE_SESSION_EXP)){
                    saldoUpdateInterface.errorResponse(checkBalanceResponse.getMessage());
                    LoginActivity.startLoginActivity(context);

                }else {
                    saldoUpdateInterface.errorResponse(checkBalanceResponse.getMessage());
                }

            }

            @Override
            public void onFailure(Call<CheckBalanceResponse> call, Throwable t) {
                // A network failure is only toasted and logged, so the caller gets neither
                // onSaldoUpdated nor errorResponse in that case.
                Utils.showToast(context, t.getMessage());
                Utils.showLogI("failure: "+t.getMessage());

            }
        });

    }

    /**
     * Hidden sections use INVISIBLE, so they keep their space in the layout; doLogin mirrors the
     * visibility changes but leaves the header image and top background as set here.
     */
    private void doLogout (){
        rl_atas_gabung.setVisibility(View.INVISIBLE);
        rl_header_gambar.setBackgroundResource(R.mipmap.ic_header_no_login2);
        rl_atas.setBackgroundColor(Color.parseColor("#ffffff"));
        rl_login.setVisibility(View.VISIBLE);
        rl_logout.setVisibility(View.INVISIBLE);

        rl_menu_logout.setVisibility(View.VISIBLE);
        rl_menu_tengah.setVisibility(View.INVISIBLE);
        sv_menu_tengah.setVisibility(View.INVISIBLE);
    }

    private void doLogin(){

        rl_atas_gabung.setVisibility(View.VISIBLE);
        rl_login.setVisibility(View.INVISIBLE);
        rl_logout.setVisibility(View.VISIBLE);

        rl_menu_logout.setVisibility(View.INVISIBLE);
        rl_menu_tengah.setVisibility(View.VISIBLE);
        sv_menu_tengah.setVisibility(View.VISIBLE);
    }

    /**
     * On the first call currentFragment is null, so the home fragment is always attached once;
     * later calls skip it while a home fragment is current.
     */
    private void attachHomeFragment(){

        setTitleHeader("Home");

        if ( currentFragment==null || !(currentFragment instanceof HomeFragment_))
            attachFragment(HomeFragment_.class,"home_fragment");

    }

    private void setTitleHeader(String title){
        toolbar.setTitle(title);
    }

    /**
     * Creates the fragment reflectively through its no-argument constructor; a creation failure is
     * only logged and leaves the current fragment in place.
     */
    private void attachFragment(Class fragmentClass,String tag) {

        Object newFragment = null;
        try {
            newFragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            Log.e("InstantiationException", "Cannot create new Fragment " + fragmentClass.getName());
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", "Cannot create new Fragment " + fragmentClass.getName());
        }catch(NullPointerException e) {
            Log.e("NullPointerException","null pointer : "+e.getMessage());
        }
        if (newFragment!=null) {

            currentFragment = (Fragment) newFragment;

            // Replaces whatever is in menuContentLayout under the given tag; commit schedules the
            // transaction on the main thread rather than running it at once.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.menuContentLayout, (Fragment) newFragment,tag).commit();

            // Invalidating makes the options menu rebuild for the newly attached fragment.
            invalidateOptionsMenu();
        }
    }

    /**
     * An open drawer is closed first; otherwise two presses within 3000 ms exit. Example: a press
     * at 0 ms shows the toast and sets exit, a press at 2000 ms finishes, while a press at 3500 ms
     * finds exit cleared and shows the toast again.
     */
    @Override
    public void onBackPressed() {

        if(drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            if (exit) {
                finish(); // finish activity
            } else {
                Toast.makeText(this, "Press Back again to Exit.",
                        Toast.LENGTH_SHORT).show();
                exit = true;
                // A Handler made on the main thread posts the reset back to that thread, so it
                // never runs at the same time as a back press.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 3000);

            }
        }
    }

    /**
     * Returns true without inflating a menu resource, so no items from one are shown in the bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if ( id == R.id.action_mail) {
            Intent i = new Intent(MainActivity.this, PesanActivity_.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for any result code and reloads the avatar from the dataLogin field as it is.
     */
    @OnActivityResult(PROFILE_RESULT)
    void profileResult(int result) {
        updateImageAvatar();
    }

    /**
     * Every item of either drawer menu only closes the drawer; returning true shows the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Unlike the avatar click, this starts the profile without a result, so no avatar refresh
     * follows.
     */
    @Click
    void navigation_header(){
        Intent i = new Intent(MainActivity.this, ProfileActivity_.class);
        startActivity(i);
    }

    @OnActivityResult(LOGIN_RESULT)
    void loginResult(int result) {
        // RESULT_OK reruns cekLogin and the avatar update; any other result, such as the user
        // backing out of login, finishes this activity.
        if (result==RESULT_OK){

            dataLogin = new PrefUtils().getUser();
            cekLogin();
            updateImageAvatar();
        }else {
            finish();
        }
    }

    private void showToast(String toast) {
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
    }


    /**
     * An empty image path leaves profile_image as it is, and a null dataLogin does nothing;
     * otherwise Picasso loads the image into the view asynchronously.
     */
    void updateImageAvatar() {
        if (dataLogin !=null) {
            String path = dataLogin.getImage();
            Utils.showLogI(this, "updateImageAvatar: " + path);
            if (!path.isEmpty()) {
                Picasso.with(this).load(dataLogin.getImage()).into(profile_image);
            }
        }
    }
}
