/*
 * Wraps a status, an int errcode, remarks and a list of HistorySaldoData entries, each an int id
 * with seven string fields. The outer class, the ArrayList and the entries are all Serializable,
 * so a whole response can go through Java serialization as one graph.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistorySaldoResponse implements Serializable {

    private static final long serialVersionUID = 503690276079462781L;

    int errcode;
    String status, remarks;
    ArrayList<HistorySaldoData> data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<HistorySaldoData> getData() {
        return data;
    }

    public static class HistorySaldoData implements Serializable {

        private static final long serialVersionUID = -2586380302770658486L;

        /**
         * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        int id;
        /**
         * debet, kredit, lastsaldo and currsaldo are plain strings, so no relation among them is
         * computed or checked here.
         */
        String memberid, tanggal, debet, kredit, lastsaldo, currsaldo, ket;

        public int getId() {
            return id;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getTanggal() {
            return tanggal;
        }

        public String getDebet() {
            return debet;
        }

        public String getKredit() {
            return kredit;
        }

        public String getLastsaldo() {
            return lastsaldo;
        }

        public String getCurrsaldo() {
            return currsaldo;
        }

        public String getKet() {
            return ket;
        }
    }
}
