package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Reply to an avatar upload.
 */
public class SetImageResponse {
    String status;
    String errcode;
    String remarks;

    public String getRemarks() {
        return remarks;
    }
}
