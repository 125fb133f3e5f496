/*
 * Holds a parsed product list reply with a status, a String error code, remarks and the product
 * rows. getData returns the stored list itself, so changing that list changes this response.
 */
package com.BRIREREX.ppob.Bayar.Model;

import java.util.ArrayList;

/**
 * Payable products of a group; errcode is a String.
 */
public class ProdukBayarResponse {
    String status;
    String errcode;
    String remarks;
    ArrayList<ProdukBayar> data;

    public String getStatus() {
        return status;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<ProdukBayar> getData() {
        return data;
    }
}
