/*
 * Checks how the splash screen routes by the device id it reads. A registered id opens log-in
 * flagged as registered with the register button hidden, and an unknown id opens log-in with it
 * shown. With no id, the splash stays open and shows the server's message as a toast.
 */
package com.BRIREREX.ppob;

import android.content.Intent;
import android.view.View;

import com.BRIREREX.ppob.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends ServerTestBase {

    @Test
    public void registeredDeviceOpensLogin() {
        // ANDROID_ID is stored before the activity is built, so the splash reads this value when
        // it starts.
        setDeviceId(DEVICE_ID);
        SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        Intent next = nextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.IS_DEVICEREGISTERED_UP_KEY, false));
        LoginActivity login = open(next);
        assertEquals(View.GONE, login.findViewById(R.id.btn_daftar).getVisibility());
    }

    @Test
    public void unknownDeviceOpensLoginWithRegister() {
        setDeviceId("ffff000011112222");
        SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        Intent next = nextActivity(splash);
        assertFalse(next.getBooleanExtra(LoginActivity.IS_DEVICEREGISTERED_UP_KEY, true));
        LoginActivity login = open(next);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_daftar).getVisibility());
    }

    @Test
    public void otherCodeShowsServerMessage() {
        // With no id stored, no activity starts and the splash is not finished; only the toast
        // shows the outcome.
        setDeviceId(null);
        SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("ID perangkat tidak terbaca", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
