package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Reply to a suggestion or complaint; errcode is a String.
 */
public class InfoResponse {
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
