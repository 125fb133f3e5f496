/*
 * Mutable, Serializable holder with no status/errcode wrapper. Status, text values, reff_id and
 * two nested objects, ParamSpeedyRes and DetailSpeedyRes, sit directly on the top level. Every
 * field is a String with a getter and setter, so values are neither parsed nor checked and absent
 * ones stay null. id_pelanggan appears in both nested objects as separate fields, so setting one
 * leaves the other unchanged.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;

public class InquirySpeedyResponse implements Serializable {
    private static final long serialVersionUID = 6246513110895396806L;

    ParamSpeedyRes params;
    String tagihan;
    String status;
    /**
     * total_tagihan, charge and admin_bank are not derived from tagihan here; each holds whatever
     * was last set.
     */
    String total_tagihan;
    String charge;
    String admin_bank;
    DetailSpeedyRes details;
    String reff_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagihan() {
        return tagihan;
    }

    public void setTagihan(String tagihan) {
        this.tagihan = tagihan;
    }

    public String getTotal_tagihan() {
        return total_tagihan;
    }

    public void setTotal_tagihan(String total_tagihan) {
        this.total_tagihan = total_tagihan;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getReff_id() {
        return reff_id;
    }

    public void setReff_id(String reff_id) {
        this.reff_id = reff_id;
    }

    public String getAdmin_bank() {
        return admin_bank;
    }

    public void setAdmin_bank(String admin_bank) {
        this.admin_bank = admin_bank;
    }

    public DetailSpeedyRes getDetails() {
        return details;
    }

    public void setDetails(DetailSpeedyRes details) {
        this.details = details;
    }

    public ParamSpeedyRes getParams() {
        return params;
    }

    public void setParams(ParamSpeedyRes params) {
        this.params = params;
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
     * class shape. Adding, removing or renaming a member changes that value, and previously
     * serialized instances then fail to deserialize with InvalidClassException.
     */
    public static class ParamSpeedyRes implements Serializable {
        String produk;
        String supplier;
        String id_pelanggan;

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }


    }

    /**
     * The same computed-UID rule as ParamSpeedyRes applies. bill_qty is text, so "02" and "2" stay
     * distinct strings.
     */
    public static class DetailSpeedyRes implements Serializable {
        String bill_qty;
        String id_pelanggan;
        String periode;
        String nama_pelanggan;

        public String getNama_pelanggan() {
            return nama_pelanggan;
        }

        public void setNama_pelanggan(String nama_pelanggan) {
            this.nama_pelanggan = nama_pelanggan;
        }

        public String getBill_qty() {
            return bill_qty;
        }

        public void setBill_qty(String bill_qty) {
            this.bill_qty = bill_qty;
        }

        public String getPeriode() {
            return periode;
        }

        public void setPeriode(String periode) {
            this.periode = periode;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }


    }
}
