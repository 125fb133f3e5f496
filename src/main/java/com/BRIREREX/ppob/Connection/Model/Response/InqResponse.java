/*
 * Serializable reply with status, int error code, message, remarks and a data object that pairs a
 * struk string with a DetailResponse. DetailResponse keeps tagihan, admin_bank and total_bayar as
 * ints. They can be used in arithmetic directly but cannot hold fractions or values above
 * Integer.MAX_VALUE.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;

public class InqResponse implements Serializable {
    private static final long serialVersionUID = 5282790300589371334L;
    String status;
    int errcode;
    String message;
    DataInqResponse data;
    String remarks;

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

    public static class DataInqResponse  implements Serializable {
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

    public static class DetailResponse implements Serializable {
        private static final long serialVersionUID = 7840527827334674670L;
        String id_pelanggan;
        String nama_pelanggan;
        int tagihan;
        int admin_bank;
        /**
         * Stored as received, not computed: with tagihan 100000 and admin_bank 2500, nothing here
         * ensures total_bayar equals 102500.
         */
        int total_bayar;
        String reff_id;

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
