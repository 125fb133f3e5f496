/*
 * Exercises profile editing, avatar upload and password change through the real screens against
 * the test server. The helpers open the profile from the home screen, fill fields and log in
 * again. Each test changes state on the server and then proves it by reading it back: reloaded
 * profile fields, the avatar bytes served over HTTP, or whether a fresh log-in with the old or new
 * password succeeds.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Password.PasswordActivity_;
import com.BRIREREX.ppob.Profile.ProfileActivity_;
import com.BRIREREX.ppob.Setting.SettingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {

    /**
     * Clicks the edit icon on the home screen and opens whatever activity that click starts;
     * callers expect the profile screen.
     */
    private static ProfileActivity_ profil(MainActivity_ main) {
        main.findViewById(R.id.iv_edit).performClick();
        return open(nextActivity(main));
    }

    private static String teks(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void isi(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Fetches the stored avatar straight from the server's avatar path; any failure yields null,
     * so waitUntil can keep polling until the upload lands.
     */
    private byte[] avatar() {
        try (InputStream in = new URL(server.url() + "avatar/M0001.jpg").openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs agent M0001 in with this password; true when the home screen follows. */
    private static boolean masuk(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        isi(login, R.id.et_username, "081200000000");
        isi(login, R.id.et_password, password);
        // The toast count is taken before the click, so the wait notices a new toast even when its
        // text matches an earlier one.
        int n = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_masuk).performClick();
        // Success finishes the log-in screen and failure shows a toast; whichever comes first ends
        // the wait, and finishing alone decides the result.
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > n);
        return login.isFinishing();
    }

    /**
     * Opens the password screen from a fresh log-in's profile, fills old, new and repeated
     * password, and submits; callers wait for the toast or field error themselves.
     */
    private static PasswordActivity_ ubahPassword(String lama, String baru, String ulang) {
        ProfileActivity_ profil = profil(open(logIn()));
        profil.findViewById(R.id.btn_edit_password).performClick();
        PasswordActivity_ p = open(nextActivity(profil));
        isi(p, R.id.oldPasswordInput, lama);
        isi(p, R.id.newPassword, baru);
        isi(p, R.id.confNewPass, ulang);
        p.findViewById(R.id.ubahPasswordButton).performClick();
        return p;
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        ProfileActivity_ profil = profil(open(logIn()));
        assertEquals("Budi Santoso", teks(profil, R.id.et_nama));
        assertEquals("Jl. Merdeka 10", teks(profil, R.id.et_alamat));
        isi(profil, R.id.et_nama, "Budi Santosa");
        isi(profil, R.id.et_alamat, "Jl. Asia Afrika 3");
        profil.findViewById(R.id.btn_submit).performClick();
        // The save runs off the main thread; waiting for the success toast ensures the server
        // holds the new values before the re-read at the end.
        waitUntil(() -> "Profil berhasil diubah".equals(ShadowToast.getTextOfLatestToast()));

        profil.findViewById(R.id.profile_image).performClick();
        // The tap starts an image picker; its intent is kept so the picked file can be delivered
        // back as that request's result.
        Intent pilih = shadowOf(profil).getNextStartedActivity();
        File foto = new File(profil.getCacheDir(), "galeri.jpg");
        // An 8 by 8 red bitmap written as JPEG gives a known width to compare the server's copy
        // against.
        Bitmap merah = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        merah.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(foto)) {
            merah.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(profil).receiveResult(pilih, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        assertTrue(((ImageView) profil.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);
        byte[][] diServer = new byte[1][];
        waitUntil(() -> (diServer[0] = avatar()) != null);
        // A decoded width of 8 shows that the picked file reached the server.
        assertEquals(8, BitmapFactory.decodeByteArray(diServer[0], 0, diServer[0].length).getWidth());

        // A new log-in loads the profile again from the server, so the edited name and address
        // must come back.
        ProfileActivity_ lagi = profil(open(logIn()));
        assertEquals("Budi Santosa", teks(lagi, R.id.et_nama));
        assertEquals("Jl. Asia Afrika 3", teks(lagi, R.id.et_alamat));
    }

    @Test
    public void settingsOpenProfileAndPassword() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity_ setting = open(nextActivity(main));
        ListView lv = setting.findViewById(R.id.lv_setting);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(ProfileActivity_.class.getName(), nextActivity(setting).getComponent().getClassName());
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(PasswordActivity_.class.getName(), nextActivity(setting).getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        ubahPassword("123456", "654321", "654321");
        waitUntil(() -> "Update password sukses.".equals(ShadowToast.getTextOfLatestToast()));
        // After the change, the old password must be refused with the error toast, and the new one
        // accepted.
        assertFalse(masuk("123456"));
        assertEquals("Nomor HP atau password salah", ShadowToast.getTextOfLatestToast());
        assertTrue(masuk("654321"));
    }

    @Test
    public void wrongOldPassword() {
        ubahPassword("111111", "654321", "654321");
        waitUntil(() -> "Password lama salah".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(masuk("123456"));
    }

    @Test
    public void newPasswordsDiffer() {
        // A mismatched repeat is stopped by an error on the confirm field, and the original
        // password still logs in.
        PasswordActivity_ p = ubahPassword("123456", "654321", "654320");
        assertEquals("password tidak sama", ((EditText) p.findViewById(R.id.confNewPass)).getError().toString());
        assertTrue(masuk("123456"));
    }
}
