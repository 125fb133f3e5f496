/*
 * Robolectric tests of the account flows, run against the stub server from ServerTestBase. They
 * cover login from the launcher, the home screen, logout, password reset and registration, and the
 * refusal of a wrong password, empty steps and a wrong code. Each test drives real activities by
 * typing and clicking, then follows the started intents to the next screen. Server replies arrive
 * asynchronously, so results are awaited with waitUntil before asserting. The private helpers at
 * the bottom chain the registration screens so a test can start at any step.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Login.LupaPasswordActivity_;
import com.BRIREREX.ppob.Registrasi.RegistrasiSatuActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AkunTest extends ServerTestBase {

    @Test
    public void logInFromLauncherStoresUserAndOpensHome() {
        // The device id is set before the splash screen is built, since the registration test
        // shows the launcher's next screen depends on the device.
        setDeviceId(DEVICE_ID);
        LoginActivity login = open(nextActivity(Robolectric.buildActivity(SplashScreen_.class).setup().get()));
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_masuk).performClick();
        // The login is checked three ways: the next screen, the wallet id kept by PrefUtils and
        // the user name from SessionHandler.
        assertEquals(MainActivity_.class.getName(), nextActivity(login).getComponent().getClassName());
        assertEquals("M0001", new PrefUtils().getWalletId());
        assertEquals("Budi Santoso", SessionHandler.dataUser(login).getNama());
    }

    @Test
    public void homeShowsAgentAndBalance() {
        // The balance is set on the stub server before login, so the home screen's fetch already
        // returns it.
        server.setSaldo("M0001", 1250000);
        MainActivity_ main = open(logIn());
        // The test waits because the balance arrives after the activity opens. 1250000 passes
        // through the rupiah format as "Rp 1.250.000".
        waitUntil(() -> text(main, R.id.tv_saldo_home).equals("Rp 1.250.000"));
        assertEquals("Budi Santoso", text(main, R.id.tv_username_home));
        assertEquals("MID: M0001", text(main, R.id.tv_reff_id_home));
        // The home fragment is found by the tag "home_fragment", so MainActivity must keep using
        // that tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home_fragment") instanceof HomeFragment_);
    }

    @Test
    public void logOutShowsLoggedOutDrawer() {
        MainActivity_ main = open(logIn());
        // Logout is checked right after the click, with no waiting, so the stored user and the
        // drawer must change synchronously.
        main.findViewById(R.id.rl_logout).performClick();
        assertNull(new PrefUtils().getUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_menu_logout).getVisibility());
        // While logged out, tapping rl_beli_bayar or rl_isi_saldo must start LoginActivity.
        main.findViewById(R.id.rl_beli_bayar).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        main.findViewById(R.id.rl_isi_saldo).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(main).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        setDeviceId(DEVICE_ID);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_lupa_password).performClick();
        LupaPasswordActivity_ lupa = open(nextActivity(login));
        lupa.findViewById(R.id.resetButton).performClick();
        // The screen finishing itself marks the reset as done; only then is the SMS recorded by
        // the stub server checked.
        waitUntil(lupa::isFinishing);
        assertTrue(server.lastSms("081200000000").startsWith("Password baru"));
    }

    @Test
    public void registerNewAgentFromLauncher() {
        // A device id other than DEVICE_ID, so the agent registered below belongs to this device.
        setDeviceId("ffff000011112222");
        LoginActivity login = open(nextActivity(Robolectric.buildActivity(SplashScreen_.class).setup().get()));
        login.findViewById(R.id.btn_daftar).performClick();
        // btn_daftar leads back to the splash screen, which in turn starts the first registration
        // step.
        SplashScreen_ splash = open(nextActivity(login));
        Activity kode = registerUntilCode(open(nextActivity(splash)), "081299990000");
        // The code comes from the stub server for this number, so the test does not depend on how
        // codes are made.
        type(kode, R.id.et_kode_unik, server.otpFor("081299990000"));
        kode.findViewById(R.id.btn_simpan_kode_unik).performClick();
        Activity password = open(nextActivity(kode));
        type(password, R.id.et_password, "rahasia");
        type(password, R.id.et_password_ulangi, "rahasia");
        password.findViewById(R.id.btn_registrasi_password).performClick();
        MainActivity_ main = open(nextActivity(password));
        // A newly registered agent has no balance yet, shown as "Rp 0".
        waitUntil(() -> text(main, R.id.tv_saldo_home).equals("Rp 0"));
        assertEquals("Sari Dewi", text(main, R.id.tv_username_home));
        // The device is now the new agent's: the launcher goes straight home.
        SplashScreen_ lagi = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        // started drains every intent the splash screen launched, since the home intent need not
        // be the first.
        waitUntil(() -> started(lagi, MainActivity_.class));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_password, "salah");
        login.findViewById(R.id.btn_masuk).performClick();
        // The toast appears only after the server replies, so the test waits for any toast before
        // comparing its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Nomor HP atau password salah", ShadowToast.getTextOfLatestToast());
        // A refused login must neither open another screen nor store a user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new PrefUtils().getUser());
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        Intent home = logIn();
        // A new stub server replaces the one logIn used, so the saved session is unknown to it.
        // ppob.url is set to its address before MainActivity opens.
        server.stop();
        server = StubServer.start(0);
        System.setProperty("ppob.url", server.url());
        MainActivity_ main = open(home);
        waitUntil(() -> started(main, LoginActivity.class));
        assertEquals("Sesi berakhir, silakan login kembali", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyRegistrationStepIsRefused() {
        RegistrasiSatuActivity_ satu = Robolectric.buildActivity(RegistrasiSatuActivity_.class).setup().get();
        type(satu, R.id.et_nama, "Sari Dewi");
        // With only the name filled, step one shows the toast and starts nothing.
        satu.findViewById(R.id.btn_registrasi_next_1).performClick();
        assertEquals("mohon lengkapi data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(satu).getNextStartedActivity());

        // An address chosen whole and then set back to no province is refused too.
        Activity dua = registerUntilAddress(satu, "081299990002");
        pick(dua, R.id.sp_provinsi, "Pilih Provinsi");
        dua.findViewById(R.id.btn_registrasi_next_2).performClick();
        assertEquals("mohon lengkapi data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dua).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity kode = registerUntilCode(Robolectric.buildActivity(RegistrasiSatuActivity_.class).setup().get(), "081299990001");
        type(kode, R.id.et_kode_unik, "XXXXXX");
        // Any code other than the one from server.otpFor must be refused by the server.
        kode.findViewById(R.id.btn_simpan_kode_unik).performClick();
        // The text is compared inside waitUntil, so an earlier toast with other text does not end
        // the wait.
        waitUntil(() -> "Mohon periksa kembali kode unik Anda/gunakan huruf Capital".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(kode).getNextStartedActivity());
    }

    /** Fills registration steps one to three and returns the code screen. */
    private Activity registerUntilCode(Activity satu, String hp) {
        Activity dua = registerUntilAddress(satu, hp);
        dua.findViewById(R.id.btn_registrasi_next_2).performClick();
        Activity tiga = open(nextActivity(dua));
        // Step three needs an identity number, a business name and a birth date from the
        // DatePickerDialog.
        type(tiga, R.id.et_no_identitas, "3273010101900001");
        type(tiga, R.id.et_nama_usaha, "Sari Cell");
        tiga.findViewById(R.id.rl_tgl_lahir).performClick();
        DatePickerDialog tanggal = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month and only moves the picker.
        tanggal.updateDate(1990, 0, 15);
        // Clicking the positive button delivers the date to the activity's listener.
        tanggal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The year showing in tv_tgl_lahir proves the listener ran before the next step is tapped.
        waitUntil(() -> text(tiga, R.id.tv_tgl_lahir).contains("1990"));
        tiga.findViewById(R.id.btn_registrasi_next_3).performClick();
        return open(nextActivity(tiga));
    }

    /** Fills registration step one and the whole address on step two, and returns step two. */
    private Activity registerUntilAddress(Activity satu, String hp) {
        type(satu, R.id.et_nama, "Sari Dewi");
        type(satu, R.id.et_no_hp, hp);
        type(satu, R.id.et_email, "sari@contoh.id");
        satu.findViewById(R.id.btn_registrasi_next_1).performClick();
        Activity dua = open(nextActivity(satu));
        type(dua, R.id.et_alamat, "Jl. Kenanga 5");
        // Picked from top to bottom, and each pick waits for its spinner's list. That also covers
        // a list that is filled only after the choice above it.
        pick(dua, R.id.sp_provinsi, "JAWA BARAT");
        pick(dua, R.id.sp_kota, "KOTA BANDUNG");
        pick(dua, R.id.sp_kecamatan, "COBLONG");
        return dua;
    }

    /** Waits for the spinner's list from the server and chooses the item, as a person would. */
    private static void pick(Activity a, int id, String item) {
        Spinner sp = a.findViewById(id);
        // The test waits until the spinner has an adapter, so the loop below has items to search.
        waitUntil(() -> sp.getAdapter() != null);
        for (int i = 0; i < sp.getAdapter().getCount(); i++)
            if (item.equals(sp.getAdapter().getItem(i))) sp.getOnItemSelectedListener().onItemSelected(sp, null, i, i);
    }

    private static boolean started(Activity from, Class<?> c) {
        Intent i;
        // getNextStartedActivity removes each intent it returns. The loop therefore consumes the
        // queue up to the match, and a false result leaves it empty.
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(c.getName())) return true;
        return false;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
