/*
 * Runs once per process before any activity starts, so Prefs is configured before PrefUtils first
 * reads the stored login. It uses the default shared preferences in private mode.
 */
package com.BRIREREX.ppob;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Sets up EasyPrefs, which PrefUtils uses for the stored login.
 */
public class PpobApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }
}
