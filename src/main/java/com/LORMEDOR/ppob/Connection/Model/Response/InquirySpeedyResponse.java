/*
 * Models a response that is flat at the top, with status, tagihan, total_tagihan, admin_bank,
 * reff_id and charge as strings, plus one DetailSpeedyRes and one ParamSpeedyRes. Unlike the
 * wrapped responses, it has no errcode and no data level. Every field has a getter and a setter,
 * so instances can be filled field by field, and unset references stay null.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;

public class InquirySpeedyResponse implements Serializable {

    private static final long serialVersionUID = 6246513110895396806L;
    /**
     * All amounts are text, so callers must parse them before comparing or summing. No relation
     * between tagihan, admin_bank, charge and total_tagihan is enforced.
     */
    String tagihan, total_tagihan, admin_bank, reff_id, status, charge;
    DetailSpeedyRes details;
    ParamSpeedyRes params;

    public String getStatus() {
        return status;
    }

    /**
     * Setters overwrite without validation, so a null or empty value replaces the previous one.
     */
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
     * Both nested classes are Serializable, as the outer class is, so an instance with details
     * or params serializes whole.
     */
    public static class ParamSpeedyRes implements Serializable {
        /**
         * ParamSpeedyRes and DetailSpeedyRes each carry their own id_pelanggan. The two are
         * separate fields and may disagree.
         */
        String produk, supplier, id_pelanggan;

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

    public static class DetailSpeedyRes implements Serializable {
        /**
         * bill_qty is a string, so any count must be parsed by the caller, and nothing checks that
         * it is numeric.
         */
        String id_pelanggan, nama_pelanggan,bill_qty, periode;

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
