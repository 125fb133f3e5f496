/*
 * Carries the result of a bill inquiry as plain string fields: a status, the bill and total bill
 * amounts, a charge, a reference id and an admin fee, plus two nested objects. DetailSpeedyRes
 * holds the customer name, bill count, period and customer id, and ParamSpeedyRes holds the
 * product, supplier and customer id of the request. Every value is a String, so the caller must
 * parse any amount or count, because nothing here validates or converts it.
 */
package com.LORMEDOR.ppob.Bayar.Model;

import java.io.Serializable;

public class InqSpeedyResponse implements Serializable {
    /**
     * Fixed so that an instance serialized earlier still deserializes after compatible edits;
     * changing it makes those older forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7125166096655698169L;
    String status;
    String tagihan;
    /**
     * Held apart from tagihan, and no code here derives one from the other, so the two can
     * disagree if the sender fills them that way.
     */
    String total_tagihan;
    String charge;
    String reff_id;
    String admin_bank;
    /**
     * Both nested types implement Serializable, which Java serialization of the outer object
     * requires; a field type that did not would throw NotSerializableException.
     */
    DetailSpeedyRes details;
    ParamSpeedyRes params;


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

    public static class DetailSpeedyRes implements Serializable {
        String nama_pelanggan;
        String bill_qty;
        String periode;
        /**
         * Kept apart from the id_pelanggan in ParamSpeedyRes; setting one never updates the other.
         */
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
}
