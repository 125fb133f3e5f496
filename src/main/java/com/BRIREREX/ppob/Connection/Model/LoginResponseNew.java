/*
 * Holds the parsed login reply: a status, an int error code, a message and the agent record in
 * DataLogin. Nothing in these classes assigns the fields apart from the image default, so their
 * values come from deserialization and are read through the getters.
 */
package com.BRIREREX.ppob.Connection.Model;

/**
 * Login response; errcode is an int, 200 on success.
 */
public class LoginResponseNew {
    String status;
    /**
     * Unlike the String error codes of most other replies here, this is an int, so compare it to
     * 200 as a number.
     */
    int errcode;
    String message;
    DataLogin data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataLogin getData() {
        return data;
    }

    /**
     * The logged-in agent, kept by PrefUtils and SessionHandler.
     */
    public static class DataLogin {
        String sessionid;
        String memberid;
        String nama;
        String kontak;
        /**
         * Starts as the empty string, while every other field here starts as null.
         */
        String image = "";
        String email;
        String tanggal_lahir;
        String perusahaan;
        String alamat;

        public String getSessionid() {
            return sessionid;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getNama() {
            return nama;
        }

        public String getKontak() {
            return kontak;
        }

        public String getImage() {
            return image;
        }

        public String getEmail() {
            return email;
        }

        public String getTanggal_lahir() {
            return tanggal_lahir;
        }

        public String getPerusahaan() {
            return perusahaan;
        }

        public String getAlamat() {
            return alamat;
        }
    }
}
