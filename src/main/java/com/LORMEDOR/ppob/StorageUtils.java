/*
 * Saves app objects to internal storage under fixed file names through Utils and reads them back
 * as Gson-parsed objects, returning null when a file is missing or empty. The station list instead
 * comes from a JSON file bundled in the app's assets, read as one string and parsed the same way.
 */
package com.LORMEDOR.ppob;

import android.content.Context;

import com.LORMEDOR.ppob.Connection.Model.Profile;
import com.LORMEDOR.ppob.Connection.Model.ResponseStasiun;
import com.LORMEDOR.ppob.Kereta.InfoKontakActivity;
import com.LORMEDOR.ppob.Kereta.Model.SearchDataObj;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class StorageUtils {
    /**
     * Read from the app's assets, not from internal storage, so it is read-only at runtime.
     */
    public static final String FILE_NAME_STATION = "station.txt";

    /**
     * Search data saved with isRailink true goes to its own file, so the two kinds of search never
     * overwrite each other.
     */
    public static final String SEARCH_DATA = "search_data";
    public static final String PROFILE_FILE_NAME = "profile_data";
    public static final String DATA_KONTAK = "data_kontak";
    public static final String SEARCH_DATA_RAILINK = "search_data_railink";
    public static final String STATION_STORE = "station_store";

    public static void saveProfile(Context context, Object obj) {
        Utils.saveObjToInternalStorage(context, obj, PROFILE_FILE_NAME);
    }

    /**
     * Callers must pass the same isRailink value to getSearchDataObj to read back what was saved
     * here.
     */
    public static void saveSearchKAIData(Context context, Object obj, boolean isRailink) {
        String fileName = SEARCH_DATA;
        if (isRailink) {
            fileName = SEARCH_DATA_RAILINK;
        }
        Utils.saveObjToInternalStorage(context, obj, fileName);
    }

    public static void saveDataKontak(Context context, Object obj) {
        Utils.saveObjToInternalStorage(context, obj, DATA_KONTAK);
    }

    /**
     * Null when nothing was saved or the file is empty, so callers must check for null.
     */
    public static InfoKontakActivity.DataKontak getDataKontak(Context context) {
        InfoKontakActivity.DataKontak dataKontak = null;
        String dataKontakObj = Utils.getObjFromFile(context, DATA_KONTAK);
        if (dataKontakObj != null && !dataKontakObj.isEmpty()) {
            dataKontak = new Gson().fromJson(dataKontakObj, InfoKontakActivity.DataKontak.class);
        }
        return dataKontak;
    }

    public static SearchDataObj getSearchDataObj(Context context, boolean isRailink) {
        SearchDataObj searchDataObj = null;
        String fileName = SEARCH_DATA;
        if (isRailink) {
            fileName = SEARCH_DATA_RAILINK;
        }
        String searchDataObjData = Utils.getObjFromFile(context, fileName);
        if (searchDataObjData != null && !searchDataObjData.isEmpty()) {
            searchDataObj = new Gson().fromJson(searchDataObjData, SearchDataObj.class);
        }
        return searchDataObj;
    }

    public static Profile getProfile(Context context) {
        Profile profile = null;
        String profileGsonData = Utils.getObjFromFile(context, PROFILE_FILE_NAME);
        if (profileGsonData != null && !profileGsonData.isEmpty()) {
            profile = new Gson().fromJson(profileGsonData, Profile.class);
        }
        return profile;
    }

    public static ResponseStasiun getListStasiun(Context context) {
        ResponseStasiun stasiuns = null;
        // getStringFromFile never returns null; an unreadable asset yields an empty string.
        String profileGsonData = getStationString(context);
        Utils.showLogI("getListStasiun: "+profileGsonData);
        if (profileGsonData != null || !profileGsonData.isEmpty()) {
            stasiuns = new Gson().fromJson(profileGsonData, ResponseStasiun.class);
        }
        return stasiuns;
    }

    public static String getStationString(Context context) {
        return getStringFromFile(context, FILE_NAME_STATION);
    }

    /**
     * Reads an asset line by line as UTF-8 and joins the lines with no separator, so the lines
     * {"a": and 1} become {"a":1}; line breaks inside values are lost. Read errors are swallowed
     * and whatever was read so far is returned, empty if the open failed.
     */
    public static String getStringFromFile(Context context, String filename) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename), "UTF-8"));

            // read until end of file
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine);
            }
        } catch (IOException e) {
        } finally {
            // Null when opening the asset failed, so there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return builder.toString();
    }
}
