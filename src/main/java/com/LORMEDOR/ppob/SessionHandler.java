/*
 * Saves the login response to an internal file and reads the user back from it. save keeps the
 * response and the Context in static fields before writing. dataUser parses the file with Gson and
 * returns its data part.
 */
package com.LORMEDOR.ppob;

import android.content.Context;

import com.LORMEDOR.ppob.Connection.Model.LoginResponseNew;
import com.google.gson.Gson;

public class SessionHandler {


    private static LoginResponseNew loginResponse;
    public static final String USER_FILE = "login_file";
    /**
     * Set only by save, so saveLoginFile depends on save having run first.
     */
    private static Context context;

    public static void save(Context context, LoginResponseNew response ) {
        loginResponse = response;
        SessionHandler.context = context;
        saveLoginFile();
    }

     private static void saveLoginFile(){
         Utils.saveObjToInternalStorage(context, loginResponse, USER_FILE);
     }

     public static LoginResponseNew.DataLogin dataUser(Context context){

         String results = Utils.getObjFromFile(context,USER_FILE);

         LoginResponseNew.DataLogin dataLogin = null;

         Utils.showLogI("dataUser: " + results);
         // A missing or empty file makes dataUser return null.
         if(results != null && !results.isEmpty()) {
             LoginResponseNew loginResponse = new Gson().fromJson(results,LoginResponseNew.class);
             dataLogin = loginResponse.getData();
         }

         return dataLogin;
     }

}
