/*
 * Stores the logged-in user as one Gson JSON string in Prefs and derives the session and member
 * ids from it. Every getter reads and parses the stored string again.
 */
package com.BRIREREX.ppob

import com.BRIREREX.ppob.Connection.Model.LoginResponseNew
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs

class PrefUtils {

    fun saveUser(logindata: LoginResponseNew.DataLogin) {
        val loginDataString = Gson().toJson(logindata)
        Prefs.putString(USER_SAVE, loginDataString)

    }

    fun deleteUser() {
        Prefs.putString(USER_SAVE, "")
    }

    fun getUser(): LoginResponseNew.DataLogin? {
        val dataLoginString = Prefs.getString(USER_SAVE, "")
        // An empty string means no user, both before the first save and after deleteUser, so
        // callers get null.
        if (dataLoginString.isEmpty()) return null
        return Gson().fromJson(dataLoginString, LoginResponseNew.DataLogin::class.java)
    }

    fun getSessionId(): String {
        val loginResponse = getUser()
        // When no user is stored, both id getters return an empty string instead of null.
        return if (loginResponse != null) loginResponse.sessionid else ""
    }

    fun getWalletId(): String {
        val loginResponse = getUser()
        return if (loginResponse != null) loginResponse.memberid else ""
    }

    /**
     * Keeps a list of entries as one Gson JSON array under the key: the stored list is read, the
     * entry appended, and the whole list written back.
     */
    fun addToList(key: String, item: Map<String, String?>) {
        val list: ArrayList<Map<String, String?>> = Gson().fromJson(Prefs.getString(key, "[]"),
                object : TypeToken<ArrayList<Map<String, String?>>>() {}.type)
        list.add(item)
        Prefs.putString(key, Gson().toJson(list))
    }

    companion object {
        const val USER_SAVE = "user-save"
        const val FAVORIT_SAVE = "favorit-save"
        const val NOTIFIKASI_TAGIHAN_SAVE = "notifikasi-tagihan-save"
    }
}
