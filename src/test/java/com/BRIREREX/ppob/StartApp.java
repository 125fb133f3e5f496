package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher against the stub server and prints the screen it reaches
 * (README: mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTestBase {

    @Test
    public void start() {
        setDeviceId(DEVICE_ID);
        Activity splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        Intent next = nextActivity(splash);
        Activity screen = open(next);
        System.out.println("Stub server: " + server.url());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) System.out.println("  " + text);
    }
}
