/*
 * Holds the parsed device check reply. status is stored without a getter, so callers can read only
 * errcode and message.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Device check: errcode "200" registered, "406" not registered.
 */
public class CheckDeviceResponse {
    String status;
    String errcode;
    String message;

    public String getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}
