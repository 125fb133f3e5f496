/*
 * Serializable response whose data holds a list of FriendsData entries together with a single
 * baseurl string. Each entry exposes string fields plus an int status that is separate from the
 * outer String status. All three classes declare fixed serialVersionUID values, so the full graph
 * can pass through Java serialization.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class MItraListResponse implements Serializable {

    private static final long serialVersionUID = 8958188085440927490L;
    String status;
    String remarks;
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

    public static class DataMitra implements Serializable {
        private static final long serialVersionUID = -2770874617078526908L;
        ArrayList<FriendsData> friends;
        /**
         * Stored once beside the list rather than inside each FriendsData entry.
         */
        String baseurl;

        public String getBaseurl() {
            return baseurl;
        }

        public ArrayList<FriendsData> getFriends() {
            return friends;
        }
    }

    public static class FriendsData implements Serializable{

        private static final long serialVersionUID = -6015942310631107050L;
        String mid;
        String nama;
        String kontak;
        String image;
        String kota;
        String date_reg;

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

        public int getStatus(){
            return status;
        }

        /**
         * Declared after its getter, which Java allows; an absent value reads as 0.
         */
        int status;
    }

}
