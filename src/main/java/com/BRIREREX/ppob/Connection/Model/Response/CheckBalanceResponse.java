/*
 * Holds the parsed balance reply. The error code is a String, so it is compared with equals, and
 * saldo in DataSaldo is also a String rather than a number.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Balance of the member; errcode is a String.
 */
public class CheckBalanceResponse {
    String status;
    String errcode;
    String message;
    DataSaldo data;

    public String getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataSaldo getData() {
        return data;
    }

    public static class DataSaldo {
        String saldo;

        public String getSaldo() {
            return saldo;
        }
    }
}
