/*
 * Holds a status, remarks and a list of DataKategoryList entries, each with an int id, kategori
 * and deskripsi. Unlike most sibling responses, errcode is a String here, so comparisons need
 * equals and an absent value is null rather than 0.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class KategoriListResponse {

    String status;
    String errcode;
    String remarks;
    ArrayList<DataKategoryList> data;

    public String getStatus() {
        return status;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<DataKategoryList> getData() {
        return data;
    }

    public static class DataKategoryList {
        int id;
        String kategori;
        String deskripsi;

        public int getId() {
            return id;
        }

        public String getKategori() {
            return kategori;
        }

        public String getDeskripsi() {
            return deskripsi;
        }
    }
}
