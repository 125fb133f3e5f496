/*
 * Holds status, an int errcode, message and a DataInqResponse that pairs a struk string with a
 * DetailResponse. All three classes are Serializable. Reaching an amount means calling getData(),
 * then getDetail(), then the int getter, and null is possible at the first two steps.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;

public class InqResponse implements Serializable {

    private static final long serialVersionUID = 5282790300589371334L;
    int errcode;
    String status, remarks, message;
    DataInqResponse data;

    public String getStatus() {
        return status;
    }


    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
    public DataInqResponse getData() {
        return data;
    }

    public static class DataInqResponse implements Serializable {
        private static final long serialVersionUID = 513341897435309415L;
        String struk;
        DetailResponse detail;

        public String getStruk() {
            return struk;
        }

        public DetailResponse getDetail() {
            return detail;
        }
    }

    public static class DetailResponse implements Serializable{
        private static final long serialVersionUID = 7840527827334674670L;

        String id_pelanggan;
        String nama_pelanggan;
        String reff_id;
        /**
         * Amounts are ints that default to 0 when absent. No code here checks that total_bayar
         * equals tagihan plus admin_bank: a tagihan of 100000 and an admin_bank of 2500 do not
         * produce a computed 102500.
         */
        int tagihan;
        int admin_bank;
        int total_bayar;

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public String getNama_pelanggan() {
            return nama_pelanggan;
        }

        public int getTagihan() {
            return tagihan;
        }

        public int getAdmin_bank() {
            return admin_bank;
        }

        public int getTotal_bayar() {
            return total_bayar;
        }

        public String getReff_id() {
            return reff_id;
        }
    }
}
