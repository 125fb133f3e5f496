/*
 * Models a response whose data holds a baseurl string and a list of FriendsData entries, each with
 * six strings and an int status. All three classes are Serializable with fixed UIDs, so the whole
 * graph, list included, serializes together. Access goes through getData(), then getBaseurl or
 * getFriends, and each step may return null.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class MItraListResponse implements Serializable {

    private static final long serialVersionUID = 8958188085440927490L;
    String status, remarks;
    int errcode;
    DataMitra data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getErrcode() {
        return errcode;
    }

    public DataMitra getData() {
        return data;
    }

    public static class FriendsData implements Serializable {

        private static final long serialVersionUID = -6015942310631107050L;
        String mid, nama, kontak, image, kota, date_reg;
        /**
         * An int, unlike the String status of the outer class, so it reads 0 when absent.
         */
        int status;

        public String getMid() {
            return mid;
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

        public String getKota() {
            return kota;
        }

        public String getDate_reg() {
            return date_reg;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class DataMitra implements Serializable {
        private static final long serialVersionUID = -2770874617078526908L;

        String baseurl;
        /**
         * Returned as the stored list itself, so a caller editing it changes this object.
         */
        ArrayList<FriendsData> friends;

        public String getBaseurl() {
            return baseurl;
        }

        public ArrayList<FriendsData> getFriends() {
            return friends;
        }
    }
}
