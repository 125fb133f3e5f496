/*
 * Small persistence helpers: the profile, contact data and train search data are written as
 * objects to named internal files through Utils and read back as JSON that Gson maps to their
 * classes. The station list is read differently, from a bundled asset file. Each getter returns
 * null when the stored text is null or empty.
 */
package com.BRIREREX.ppob;

import android.content.Context;

import com.BRIREREX.ppob.Connection.Model.Profile;
import com.BRIREREX.ppob.Connection.Model.ResponseStasiun;
import com.BRIREREX.ppob.Kereta.InfoKontakActivity;
import com.BRIREREX.ppob.Kereta.Model.SearchDataObj;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class StorageUtils {

    public static final String PROFILE_FILE_NAME = "profile_data";
    public static final String SEARCH_DATA = "search_data";
    public static final String SEARCH_DATA_RAILINK = "search_data_railink";
    public static final String DATA_KONTAK = "data_kontak";
    public static final String STATION_STORE = "station_store";
    public static final String FILE_NAME_STATION = "station.txt";

    public static void saveProfile(Context context, Object obj){
        Utils.saveObjToInternalStorage(context, obj, PROFILE_FILE_NAME);
    }

    /**
     * Railink searches go to a separate file, so they do not overwrite the regular search; readers
     * must pass the same isRailink flag to getSearchDataObj.
     */
    public static void saveSearchKAIData(Context context, Object obj, boolean isRailink){
        String s = SEARCH_DATA;
        if (isRailink){
            s = SEARCH_DATA_RAILINK;
        }
        Utils.saveObjToInternalStorage(context, obj, s);
    }

    public static void saveDataKontak(Context context, Object obj){
        Utils.saveObjToInternalStorage(context, obj, DATA_KONTAK);
    }

    public static InfoKontakActivity.DataKontak getDataKontak(Context context){
        InfoKontakActivity.DataKontak dataKontak = null;
        String obj = Utils.getObjFromFile(context, DATA_KONTAK);
        // Null or empty text means nothing was saved, so the method returns null instead of
        // handing Gson an empty string.
        if (obj != null && !obj.isEmpty()) {
            dataKontak = new Gson().fromJson(obj, InfoKontakActivity.DataKontak.class);
        }
        return dataKontak;
    }

    public static SearchDataObj getSearchDataObj(Context context, boolean isRailink){
        SearchDataObj searchDataObj = null;
        String fileNameFormat = SEARCH_DATA;
        if (isRailink){
            fileNameFormat = SEARCH_DATA_RAILINK;
        }
        String obj = Utils.getObjFromFile(context, fileNameFormat);
        if (obj != null && !obj.isEmpty()) {
            searchDataObj = new Gson().fromJson(obj, SearchDataObj.class);
        }
        return searchDataObj;
    }

    public static Profile getProfile(Context context) {
        Profile profile = null;
        String obj = Utils.getObjFromFile(context, PROFILE_FILE_NAME);
        if (obj != null && !obj.isEmpty()) {
            profile = new Gson().fromJson(obj, Profile.class);
        }
        return profile;
    }

    /**
     * Reads station.txt from the app assets, not internal storage; when the asset can't be read
     * the string is empty and this returns null.
     */
    public static ResponseStasiun getListStasiun(Context context) {
        ResponseStasiun listStasiun = null;
        String obj = getStationString(context);
        Utils.showLogI("getListStasiun: " + obj);
        if (obj != null && !obj.isEmpty()) {
            listStasiun = new Gson().fromJson(obj, ResponseStasiun.class);
        }

        return listStasiun;
    }

    public static String getStationString(Context context) {
        return getStringFromFile(context, FILE_NAME_STATION);
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separators, so "a\nb" becomes "ab"; this
     * is enough for JSON, where line breaks are only whitespace.
     */
    public static String getStringFromFile(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder data = new StringBuilder();
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));

            // read the asset line by line until the end of the file
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                data.append(mLine);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return data.toString();
    }

}
