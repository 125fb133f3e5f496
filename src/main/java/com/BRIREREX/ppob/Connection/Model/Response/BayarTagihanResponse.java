package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Bill payment result with the paid receipt; errcode is a String.
 */
public class BayarTagihanResponse {
    String status;
    String errcode;
    String remarks;
    DataBayar data;

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public DataBayar getData() {
        return data;
    }

    public static class DataBayar {
        String struk;

        public String getStruk() {
            return struk;
        }
    }
}
