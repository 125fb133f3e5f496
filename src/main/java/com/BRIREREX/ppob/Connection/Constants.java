package com.BRIREREX.ppob.Connection;

/**
 * Shared app state flags and the server address.
 */
public class Constants {
    public static final String URL_BASE_DEFAULT = "http://127.0.0.1:8089/";
    public static final String ERRCODE_SESSION_EXP = "401";

    public static String STATUS_SPLASH_SCREEN = "0";
    public static String STATUS_ACTIVITY_LOGIN = "0";
    public static String STATUS_LOGOUT = "0";
    public static boolean isDeviceRegistered = false;
    public static String KONTAK = "";
    public static String MEMBER_ID = "";

    // The system property ppob.url overrides the default address.
    public static String getUrlBase() {
        String url = System.getProperty("ppob.url", URL_BASE_DEFAULT);
        return url.endsWith("/") ? url : url + "/";
    }
}
