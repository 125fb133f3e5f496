/*
 * Writes the login response to an internal storage file and reads the user data back from it.
 */
package com.BRIREREX.ppob;

import android.content.Context;

import com.BRIREREX.ppob.Connection.Model.LoginResponseNew;
import com.google.gson.Gson;

public  class SessionHandler {

    public static final String USER_FILE ="login_file";
    private static LoginResponseNew loginResponse;
    private static Context context;

    /**
     * The context and response are kept in static fields only for saveLoginFile, and each save
     * overwrites them.
     */
    public static void save(Context base,LoginResponseNew loginResponseNew) {
        loginResponse = loginResponseNew;
        context=base;
        saveLoginFile();
    }

    private static void saveLoginFile(){
        Utils.saveObjToInternalStorage(context,loginResponse,USER_FILE);
    }

    /**
     * Returns null when the file read gives null or an empty string; otherwise parses it with Gson
     * and returns its data part.
     */
    public static LoginResponseNew.DataLogin dataUser(Context context){
        LoginResponseNew.DataLogin dataLogin=null;
        String s= Utils.getObjFromFile(context,USER_FILE);
        Utils.showLogI("dataUser: "+s);
        if (s!=null&&!s.isEmpty()){
            LoginResponseNew loginResponseNew = new Gson().fromJson(s,LoginResponseNew.class);
            dataLogin =loginResponseNew.getData();
        }
        return dataLogin;
    }

}
