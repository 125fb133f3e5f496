/*
 * Read-only holder for a reply's status, int error code, remarks, message and a nested data object
 * with one sms string; with no setters, its fields can only be filled by same-package code or
 * reflection.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

public class AjakMitraResponse {

    String status;
    int errcode;
    String remarks;
    String message;

    public String getMessage() {
        return message;
    }

    DataAjakResponse data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public DataAjakResponse getData() {
        return data;
    }

    public static class DataAjakResponse {
        String sms;

        public String getSms() {
            return sms;
        }
    }

}
