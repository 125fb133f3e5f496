package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Reply to a balance transfer; errcode is a String.
 */
public class TransferSaldoResponse {
    String status;
    String errcode;
    String remarks;

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }
}
