/*
 * Carries a status, int error code, remarks and a list of DataHistoryKomisi entries, each holding
 * only string fields read through getters. The outer class is not Serializable while the entry
 * class is, so a single entry can pass through Java serialization on its own but the whole
 * response cannot.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryKomisiResponse {

    String status;
    /**
     * An int, so an absent value reads as 0.
     */
    int errcode;
    String remarks;
    ArrayList<DataHistoryKomisi> data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this response; it is
     * null if no data was filled.
     */
    public ArrayList<DataHistoryKomisi> getData() {
        return data;
    }

    public static class DataHistoryKomisi  implements Serializable {

        private static final long serialVersionUID = -5722218806759166262L;
        String id;
        String memberid;
        String reff;
        String tanggal;
        String tgl_transfer;
        String jumlah;
        String keterangan;
        String status;
        String jenis;

        public String getId() {
            return id;
        }

        public String getTanggal() {
            return tanggal;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getTgl_transfer() {
            return tgl_transfer;
        }

        public String getKeterangan() {
            return keterangan;
        }

        public String getJumlah() {
            return jumlah;
        }

        public String getStatus() {
            return status;
        }

        public String getReff() {
            return reff;
        }

        public String getJenis() {
            return jenis;
        }

    }

}
