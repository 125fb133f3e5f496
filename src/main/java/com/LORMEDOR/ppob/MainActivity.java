/*
 * Runs the home screen and switches it between a logged-in and a logged-out layout. After the
 * views are bound, homeView reads the stored user through PrefUtils and either starts login for a
 * result or loads the avatar. It then sets up the toolbar, the drawer and the home fragment,
 * resets the login flags and calls cekLogin last to pick the layout and fetch the balance. The
 * balance comes from the static loadCheckBalance, which reports through a SaldoUpdateInterface.
 * updateSaldo writes the result into this screen's tv_saldo_home view. Click handlers open
 * other screens, and PROFILE_RESULT and LOGIN_RESULT come back through profileResult and
 * loginResult.
 */
package com.LORMEDOR.ppob;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.LORMEDOR.ppob.AjakMitra.AjakMitraActivity_;
import com.LORMEDOR.ppob.Connection.ApiConnection;
import com.LORMEDOR.ppob.Connection.Constants;
import com.LORMEDOR.ppob.Connection.Model.LoginResponseNew;
import com.LORMEDOR.ppob.Connection.Model.RequestBody.CheckBalanceBody;
import com.LORMEDOR.ppob.Connection.Model.Response.CheckBalanceResponse;
import com.LORMEDOR.ppob.Deposit.DepositActivity_;
import com.LORMEDOR.ppob.HistoryDeposit.HistoryDepositActivity_;
import com.LORMEDOR.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.LORMEDOR.ppob.Interface.SaldoUpdateInterface;
import com.LORMEDOR.ppob.Login.LoginActivity;
import com.LORMEDOR.ppob.LokasiAgen.LokasiAgenActivity_;
import com.LORMEDOR.ppob.LokasiSaya.LokasiSayaActivity_;
import com.LORMEDOR.ppob.Pesan.PesanActivity_;
import com.LORMEDOR.ppob.Profile.ProfileActivity_;
import com.LORMEDOR.ppob.Setting.SettingActivity_;
import com.LORMEDOR.ppob.Support.SupportActivity_;
import com.LORMEDOR.ppob.historytopup.HistoryTopup;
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

/**
 * AndroidAnnotations generates the subclass MainActivity_ that binds this layout, and that
 * subclass is the class actually launched, as rl_home shows.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @ViewById
    DrawerLayout drawer_layout;
    @ViewById
    NavigationView navigation_drawer, navigation_drawer_bottom, navigation_header;

    @ViewById
    Toolbar toolbar;
    @ViewById
    ViewPager menuViewPager;
    @ViewById
    CirclePageIndicator circleMenuPageIndicator;
    @ViewById
    RelativeLayout rl_atas, rl_atas_gabung, rl_login, rl_logout, rl_menu_login, rl_menu_logout, rl_menu_tengah,
            rl_header_gambar;
    @ViewById
    CircleImageView profile_image;
    @ViewById
    ScrollView sv_menu_tengah;
    @ViewById
    TextView tv_username_home, tv_reff_id_home;
    /**
     * Static handle to the same view as tv_saldo_home, assigned in homeView and onResume and
     * cleared in onDestroy. updateSaldo writes the balance to this screen's own tv_saldo_home.
     */
    public static TextView tv_saldo_home_static;
    @ViewById
    TextView tv_saldo_home;


    ActionBarDrawerToggle toggle;
    /**
     * Holds the last fragment that attachFragment created, so attachHomeFragment can tell whether
     * the home fragment is already shown.
     */
    Fragment currentFragment;
    /**
     * Read once in homeView; null means no user is stored, and cekLogin and updateImageAvatar both
     * branch on it.
     */
    LoginResponseNew.DataLogin dataLogin;
    public static final int PROFILE_RESULT = 23;
    public static final int LOGIN_RESULT = 24;
    /**
     * Name of the private SharedPreferences file in which homeView resets the status_reg and
     * status_profile flags.
     */
    public static final String PREFS_LOGIN = "pref_login";

    @AfterViews
    void homeView() {

        // Crashlytics is initialised first so that failures in the rest of the setup are reported.
        Fabric.with(this, new Crashlytics());
        dataLogin = new PrefUtils().getUser();
        Utils.showLogI(this, "data login " + new Gson().toJson(dataLogin));

        // With no stored user, login is started for a result and the rest of the setup still runs.
        // loginResult later either re-runs cekLogin or finishes this screen.
        if (dataLogin == null) {
            LoginActivity.startLoginActivity(this, LOGIN_RESULT);
        } else {
            updateImageAvatar();
        }

        tv_saldo_home_static = (TextView) findViewById(R.id.tv_saldo_home);

        // Drawable alpha runs from 0 to 255, so 80 leaves the toolbar background at about 31%
        // opacity.
        toolbar.getBackground().setAlpha(80);
        setSupportActionBar(toolbar);
        toggle = new ActionBarDrawerToggle(this,
                drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        // A second listener beside the toggle refreshes the balance every time the drawer opens,
        // but only when PrefUtils holds a non-empty wallet id.
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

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
        // syncState is called after the listeners are attached so the drawer indicator matches the
        // drawer's current state.
        toggle.syncState();

        rl_header_gambar.getBackground().setAlpha(80);

        // Both navigation views share onNavigationItemSelected, which only closes the drawer.
        navigation_drawer.setNavigationItemSelectedListener(this);
        navigation_drawer_bottom.setNavigationItemSelectedListener(this);
        attachHomeFragment();

        // Set back to "0" each time the home view is built; rl_login sets it to "1" before it
        // opens login.
        Constants.STATUS_ACTIVITY_LOGIN = "0";
        SharedPreferences loginPreferences = getSharedPreferences(PREFS_LOGIN,
                MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = loginPreferences.edit();
        prefsEditor.putString("status_reg", "0");
        prefsEditor.putString("status_profile", "0");
        // commit writes synchronously, so the reset flags are on disk before the permission
        // request and cekLogin run.
        prefsEditor.commit();

        // cekLogin must come after the fragment and the drawer are set up, because it changes the
        // visibility of the bound layouts.
        checkPermission();
        cekLogin();
    }

    /**
     * Requests storage, Bluetooth, location, contacts and SMS permissions in a single Dexter
     * batch. check() shows the system prompts for any that are not yet granted.
     */
    void checkPermission() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.SEND_SMS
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
        tv_saldo_home_static = tv_saldo_home;
    }

    @Override
    protected void onDestroy() {
        if (tv_saldo_home_static == tv_saldo_home) {
            tv_saldo_home_static = null;
        }
        super.onDestroy();
    }

    /**
     * For a stored user this fetches the balance, greets the user, fills in the name and MID, sets
     * STATUS_LOGOUT to "0" and shows the logged-in layout. Otherwise it shows the logged-out
     * layout and sets STATUS_LOGOUT to "1".
     */
    private void cekLogin() {
        if (dataLogin != null) {

            updateSaldo();
            showToast("Selamat datang " + dataLogin.getNama());
            tv_username_home.setText(dataLogin.getNama());
            tv_reff_id_home.setText("MID: " + dataLogin.getMemberid());
            Constants.STATUS_LOGOUT = "0";
            doLogin();
        } else {
            doLogout();
            Constants.STATUS_LOGOUT = "1";
        }
    }

    /**
     * Delegates to loadCheckBalance. On success the raw saldo string is formatted by
     * Utils.getRupiahDisplay into tv_saldo_home; on an error response the server message is
     * shown as a toast.
     */
    void updateSaldo() {

        loadCheckBalance(this, new SaldoUpdateInterface() {
            @Override
            public void onSaldoUpdated(String saldo) {

                if (tv_saldo_home != null) {
                    tv_saldo_home.setText(Utils.getRupiahDisplay(saldo));
                }
            }

            @Override
            public void errorResponse(String errorResponse) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                Toast.makeText(MainActivity.this, "" + errorResponse, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Like iv_edit and rv_text, this opens the profile for a result, so profileResult reloads the
     * avatar when the user comes back.
     */
    @Click
    void profile_image() {
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }

    @Click
    void iv_edit() {
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }

    @Click
    void rv_text() {
        ProfileActivity_.intent(this).startForResult(PROFILE_RESULT);
    }

    @Click
    void rl_home() {
        // No intent flags are set, so this stacks a new home screen on top of the current one.
        Intent i = new Intent(this, MainActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_home_logout() {
        Intent i = new Intent(this, MainActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_deposit() {
        Intent i = new Intent(this, DepositActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_history_saldo() {
        Intent i = new Intent(this, HistoryDepositActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_history_topup() {
        Intent i = new Intent(this, HistoryTopup.class);
        startActivity(i);
    }

    @Click
    void rl_history_transaksi() {
        Intent i = new Intent(this, HistoryTransaksiActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_lokasi_agen() {
        Intent i = new Intent(this, LokasiAgenActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_lokasi_agen_logout() {
        Intent i = new Intent(this, LokasiAgenActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_lokasi_saya() {
        Intent i = new Intent(this, LokasiSayaActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_ajak_mitra() {
        Intent i = new Intent(this, AjakMitraActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_support() {
        Intent i = new Intent(this, SupportActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_support_logout() {
        Intent i = new Intent(this, SupportActivity_.class);
        startActivity(i);
    }

    @Click(R.id.rl_message)
    void rl_message() {
        Intent i = new Intent(this, PesanActivity_.class);
        startActivity(i);
    }

    @Click(R.id.rl_pesan)
    void rl_pesan() {
        Intent i = new Intent(this, PesanActivity_.class);
        startActivity(i);
    }

    @Click(R.id.rl_register)
    void rl_register() {
        // The flag is set before the launch so it is already in place when SplashScreen_ starts.
        Constants.STATUS_SPLASH_SCREEN = "1";
        Intent i = new Intent(this, SplashScreen_.class);
        startActivity(i);
    }

    @Click
    void rl_setting() {
        Intent i = new Intent(this, SettingActivity_.class);
        startActivity(i);
    }

    @Click
    void rl_history_komisi() {
        HistoryKomisiActivity_.intent(this).start();
    }


    @Click
    void rl_logout() {
        // Removes the stored user through PrefUtils and then switches to the logged-out layout.
        new PrefUtils().deleteUser();
        doLogout();
    }

    @Click
    void rl_login() {

        // Marks that login was opened from this button and starts it for LOGIN_RESULT, so
        // loginResult handles the outcome.
        Constants.STATUS_ACTIVITY_LOGIN = "1";
        LoginActivity.startLoginActivity(this, LOGIN_RESULT);
    }

    /**
     * Static, so any Context can fetch the balance. It sends a CheckBalanceBody with an empty
     * BalanceParam through Retrofit's asynchronous enqueue, and on Android the callbacks run on
     * the main thread. Errcode "200" passes the saldo on, "401" reports the message and opens
     * login, and any other code reports the message.
     */
    public static void loadCheckBalance(final Context context, final SaldoUpdateInterface saldoUpdateInterface) {

        CheckBalanceBody checkBalanceBody = new CheckBalanceBody();
        checkBalanceBody.setParam(new CheckBalanceBody.BalanceParam());
        Utils.showLogI("loadCheckBalance: " + new Gson().toJson(checkBalanceBody));

        ApiConnection.getCheckBalance().checkBalance(checkBalanceBody).enqueue(new Callback<CheckBalanceResponse>() {
            @Override
            public void onResponse(Call<CheckBalanceResponse> call, Response<CheckBalanceResponse> response) {
                CheckBalanceResponse checkBalanceResponse = response.body();
                Utils.showLogI("success 2: " + new Gson().toJson(checkBalanceResponse));
                if (checkBalanceResponse == null) {
                    saldoUpdateInterface.errorResponse(response.message());
                    return;
                }

                // Here the errcode is compared as a string, so "200" must match exactly.
                if (checkBalanceResponse.getErrcode().equals("200")) {
                    saldoUpdateInterface.onSaldoUpdated(checkBalanceResponse.getData().getSaldo());

                } else if (checkBalanceResponse.getErrcode().equals("401")) {
                    saldoUpdateInterface.errorResponse(checkBalanceResponse.getMessage());
                    // Uses the one-argument overload of startLoginActivity, not startForResult
                    // with LOGIN_RESULT as homeView does.
                    LoginActivity.startLoginActivity(context);
                } else {
                    saldoUpdateInterface.errorResponse(checkBalanceResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckBalanceResponse> call, Throwable t) {
                // A transport failure only shows a toast and writes a log; neither method of
                // saldoUpdateInterface is called.
                Utils.showToast(context, t.getMessage());
                Utils.showLogI("failure: " + t.getMessage());
            }
        });

    }

    /**
     * INVISIBLE hides the views but keeps their space, so the layout does not shift between the
     * two states.
     */
    private void doLogout() {


        rl_atas_gabung.setVisibility(View.INVISIBLE);
        rl_header_gambar.setBackgroundResource(R.mipmap.ic_header_no_login2);
        rl_atas.setBackgroundColor(Color.parseColor("#ffffff"));
        rl_login.setVisibility(View.VISIBLE);
        rl_logout.setVisibility(View.INVISIBLE);
        rl_menu_logout.setVisibility(View.VISIBLE);
        rl_menu_tengah.setVisibility(View.INVISIBLE);
        sv_menu_tengah.setVisibility(View.INVISIBLE);

    }

    /**
     * Mirrors the visibility changes of doLogout. It leaves the header image and the rl_atas
     * background as doLogout set them.
     */
    private void doLogin() {
        rl_atas_gabung.setVisibility(View.VISIBLE);
        rl_login.setVisibility(View.INVISIBLE);
        rl_logout.setVisibility(View.VISIBLE);
        rl_menu_logout.setVisibility(View.INVISIBLE);
        rl_menu_tengah.setVisibility(View.VISIBLE);
        sv_menu_tengah.setVisibility(View.VISIBLE);
    }

    private void attachHomeFragment() {
        setTitleHeader("Home");

        // On the first call currentFragment is null, so the home fragment is always attached;
        // later calls skip it when it is already showing.
        if (currentFragment == null || !(currentFragment instanceof HomeFragment_)) {
            attachFragment(HomeFragment_.class, "home_fragment");
        }
    }

    private void setTitleHeader(String title) {

        toolbar.setTitle(title);
    }

    /**
     * Creates the fragment by reflection, which needs a public no-argument constructor. If
     * creation fails, the error is logged and nothing is replaced. Otherwise the fragment goes
     * into menuContentLayout under the given tag, and the options menu is rebuilt.
     */
    private void attachFragment(Class fragmentClass, String tag) {
        Object fragment = null;
        try {
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            Log.e("InstantiationException", "Cannot create new Fragment " + fragmentClass.getName());
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", "Cannot create new Fragment " + fragmentClass.getName());
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "null pointer : " + e.getMessage());
        }
        if (fragment != null) {
            currentFragment = (Fragment) fragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.menuContentLayout, (Fragment) fragment, tag).commit();
            invalidateOptionsMenu();
        }
    }

    /**
     * Set by the first back press and cleared 3 seconds later, so only a second press inside that
     * window closes the screen.
     */
    private Boolean exit = false;

    /**
     * An open drawer is closed first. Otherwise, a press at 0 s shows the toast and a press at 2 s
     * finishes the screen, but a press at 4 s finds the flag reset and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }

    /**
     * Returns true without inflating a menu, so this activity adds no items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_mail) {
            Intent i = new Intent(this, PesanActivity_.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the avatar whatever resultCode is, using the dataLogin read in homeView.
     */
    @OnActivityResult(PROFILE_RESULT)
    void profileResult(int resultCode) {
        updateImageAvatar();
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the item as selected; no item navigates anywhere, the drawer is
        // only closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Click
    void navigation_header() {
        Intent i = new Intent(this, ProfileActivity_.class);
        startActivity(i);

    }

    @OnActivityResult(LOGIN_RESULT)
    void loginResult(int resultCode) {

        // RESULT_OK rebuilds the logged-in state and the avatar. Any other result, such as backing
        // out of login, closes the home screen.
        if (resultCode == RESULT_OK) {
            dataLogin = new PrefUtils().getUser();
            cekLogin();
            updateImageAvatar();
        } else {
            finish();
        }
    }


    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the user's image with Picasso into profile_image, but only when a user is stored and
     * the path is non-empty.
     */
    void updateImageAvatar() {

        if (dataLogin != null) {
            String path = dataLogin.getImage();
            Utils.showLogI(this, "updateImageAvatar: " + path);
            if (!path.isEmpty()) {
                Picasso.with(this)
                        .load(dataLogin.getImage())
                        .into(profile_image);

            }
        }
    }


}
