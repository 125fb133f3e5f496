/*
 * Holds an error response for a product purchase: status, error code, remarks and a data value of
 * unspecified type.
 */
package com.BRIREREX.ppob.Connection.Model;

public class ResponseBeliProdukError {
    String status;
    String errcode="";
    String remarks;
    /**
     * Typed as Object, so callers must check and cast before use.
     */
    Object data;

    public String getStatus() {
        return status;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public Object getData() {
        return data;
    }
}
