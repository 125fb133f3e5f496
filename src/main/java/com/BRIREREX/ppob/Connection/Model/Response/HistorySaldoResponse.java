/*
 * Serializable holder for a status, int error code, remarks and a list of HistorySaldoData rows.
 * Each row has an int id and string fields. Both classes fix their serialVersionUID, so serialized
 * instances stay readable across changes that keep the fields compatible.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistorySaldoResponse implements Serializable {
    private static final long serialVersionUID = 503690276079462781L;
    String status;
    int errcode;
    String remarks;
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

    public static class HistorySaldoData  implements Serializable
    {
        private static final long serialVersionUID = -2586380302770658486L;
        /**
         * An int, so a missing id reads as 0.
         */
        int id;
        String memberid;
        String tanggal;
        /**
         * debet, kredit, lastsaldo and currsaldo are text, not numbers. Comparing "900" with
         * "1000" as strings puts "900" last because '9' is greater than '1', so parse before
         * comparing or summing.
         */
        String debet;
        String kredit;
        String lastsaldo;
        String currsaldo;
        String ket;


        public int getId()
        {
            return id;
        }
        public String getMemberid()
        {
            return memberid;
        }
        public String getTanggal()
        {
            return tanggal;
        }
        public String getDebet()
        {
            return debet;
        }
        public String getKredit()
        {
            return kredit;
        }
        public String getLastsaldo()
        {
            return lastsaldo;
        }
        public String getCurrsaldo()
        {
            return currsaldo;
        }
        public String getKet()
        {
            return ket;
        }


    }

}
