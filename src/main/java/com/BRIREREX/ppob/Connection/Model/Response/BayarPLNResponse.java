/*
 * Mutable holder for a reply with a string error code, remarks, status and a nested Data object.
 * Data carries several text values, a reference id, a Params object and a Details object. Every
 * value is kept as a String, including numeric-looking ones such as tagihan and charge, so callers
 * must parse before any arithmetic and handle null for any field that never arrived. Each level
 * has its own getter/setter pairs and nothing copies or validates values. As a result, reff_id,
 * tagihan and status can hold different values at different levels.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

public class BayarPLNResponse {
    /**
     * A new instance starts with the empty string instead of null. getErrcode() on a fresh object
     * returns "" until setErrcode or whatever fills the object writes another value, which may be
     * null.
     */
    String errcode="";
    String remarks;
    Data data;
    /**
     * Independent of Data.status; setting one never changes the other.
     */
    String status;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Keeps numeric-looking values as text, so a total_tagihan of "125000" stays a String here. No
     * rounding or overflow can happen in this class, but parse errors surface in whichever caller
     * converts it.
     */
    public static class Data {

        String status;
        String admin_bank;
        String total_tagihan;
        /**
         * A separate field from Params.reff_id; nothing in these classes keeps the two in step.
         */
        String reff_id;
        String charge;
        String tagihan;
        Params params;
        Details details;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdmin_bank() {
            return admin_bank;
        }

        public void setAdmin_bank(String admin_bank) {
            this.admin_bank = admin_bank;
        }

        public String getTotal_tagihan() {
            return total_tagihan;
        }

        public void setTotal_tagihan(String total_tagihan) {
            this.total_tagihan = total_tagihan;
        }

        public String getReff_id() {
            return reff_id;
        }

        public void setReff_id(String reff_id) {
            this.reff_id = reff_id;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getTagihan() {
            return tagihan;
        }

        public void setTagihan(String tagihan) {
            this.tagihan = tagihan;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        public Details getDetails() {
            return details;
        }

        public void setDetails(Details details) {
            this.details = details;
        }

        /**
         * Fields such as daya, periode and usage are stored exactly as received, with no format
         * checks, so an empty or malformed periode passes through unchanged.
         */
        public static class Details {

            String id_pelanggan;
            String tarif;
            String daya;
            String swref;
            String periode;
            String nama_pelanggan;
            String usage;

            public String getTarif() {
                return tarif;
            }

            public void setTarif(String tarif) {
                this.tarif = tarif;
            }

            public String getDaya() {
                return daya;
            }

            public void setDaya(String daya) {
                this.daya = daya;
            }

            public String getSwref() {
                return swref;
            }

            public void setSwref(String swref) {
                this.swref = swref;
            }

            public String getPeriode() {
                return periode;
            }

            public void setPeriode(String periode) {
                this.periode = periode;
            }

            public String getNama_pelanggan() {
                return nama_pelanggan;
            }

            public void setNama_pelanggan(String nama_pelanggan) {
                this.nama_pelanggan = nama_pelanggan;
            }

            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            public String getId_pelanggan() {
                return id_pelanggan;
            }

            public void setId_pelanggan(String id_pelanggan) {
                this.id_pelanggan = id_pelanggan;
            }

        }

        /**
         * Holds a second copy of reff_id and tagihan plus supplier; its setters leave the matching
         * Data fields untouched.
         */
        public static class Params {

            String reff_id;
            String tagihan;
            String supplier;

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }

            public String getTagihan() {
                return tagihan;
            }

            public void setTagihan(String tagihan) {
                this.tagihan = tagihan;
            }

            public String getReff_id() {
                return reff_id;
            }

            public void setReff_id(String reff_id) {
                this.reff_id = reff_id;
            }

        }
    }


}
