/*
 * Holds the parsed reply to a Speedy bill inquiry: status, amounts and reference at the top level,
 * plus a nested customer detail block and a copy of the request parameters. Each class is a plain
 * bean with package-private fields and setters that take any value without checks, so a field that
 * is never set stays null.
 */
package com.BRIREREX.ppob.Bayar.Model;

import java.io.Serializable;

/**
 * Inquiry result for a Speedy bill, with every amount kept as a String exactly as received, so
 * callers must parse before doing arithmetic. Serializable so it can be passed between screens;
 * the nested classes implement it too, so details and params serialize with the response.
 */
public class InqSpeedyResponse implements Serializable {
    String status;
    String tagihan;
    String total_tagihan;
    String charge;
    String admin_bank;
    String reff_id;
    /**
     * Customer name, bill count, period and customer id; null until set.
     */
    DetailSpeedyRes details;
    /**
     * Product, supplier and customer id; id_pelanggan also exists in details, and nothing here
     * keeps the two values equal.
     */
    ParamSpeedyRes params;

    /**
     * Fixing the stream version means a saved or passed instance still reads back after unrelated
     * rebuilds, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -7125166096655698169L;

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
     * Static, so it holds no hidden reference to an outer response and can be built and serialized
     * alone.
     */
    public static class DetailSpeedyRes implements Serializable {
        String nama_pelanggan;
        /**
         * A count kept as text; parse it before comparing or looping on it.
         */
        String bill_qty;
        String periode;
        String id_pelanggan;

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

    /**
     * Static for the same reason as DetailSpeedyRes.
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
}
