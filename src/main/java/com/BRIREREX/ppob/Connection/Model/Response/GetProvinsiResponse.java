/*
 * Holds a region list reply whose DataWilayah rows expose provinsi, kabupaten and kecamatan
 * through getters. The class has no setters, so every value comes from deserialization. getData
 * returns the stored list itself, which is null if it was never set.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.util.ArrayList;

/**
 * Region list; each row fills the field of the level asked for.
 */
public class GetProvinsiResponse {
    String status;
    String errcode;
    String remarks;
    ArrayList<DataWilayah> data;

    public String getStatus() {
        return status;
    }

    public String getErrcode() {
        return errcode;
    }

    public ArrayList<DataWilayah> getData() {
        return data;
    }

    public static class DataWilayah {
        String provinsi;
        String kabupaten;
        String kecamatan;

        public String getProvinsi() {
            return provinsi;
        }

        public String getKabupaten() {
            return kabupaten;
        }

        public String getKecamatan() {
            return kecamatan;
        }
    }
}
