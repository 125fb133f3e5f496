/*
 * Holds a status, an int errcode, remarks and a list of DataHistoryKomisi records, each a set of
 * nine strings. Only the records implement Serializable; the outer object does not, so Java
 * serialization can write each list item but not the whole response.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryKomisiResponse {
    String status;
    int errcode;
    String remarks;
    /**
     * getData returns this list itself, so changes a caller makes show up in the response. It is
     * null if never set.
     */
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

    public ArrayList<DataHistoryKomisi> getData() {
        return data;
    }

    public static class DataHistoryKomisi implements Serializable {

        /**
         * Previously serialized records stay readable only while this UID is left unchanged.
         */
        private static final long serialVersionUID = -5722218806759166262L;

        String id, tanggal, memberid, tgl_transfer, keterangan, jumlah,
                status, reff, jenis;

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
