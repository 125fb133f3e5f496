/*
 * Models a response in three levels. The outer class carries status, errcode and remarks; Data
 * carries amounts and a reff_id as strings; Details and Params hang off Data. Every field has a
 * getter and a setter, so the object can be built by hand or by reflection, and nothing ties one
 * level to another. Reading a value such as nama_pelanggan means walking getData() and then
 * getDetails(), and either may return null.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

public class BayarPLNResponse {

    String status;
    /**
     * Starts as the empty string, not null, so getErrcode returns "" until setErrcode runs;
     * calling setErrcode(null) still brings back null.
     */
    String errcode = "";
    String remarks;
    Data data;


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

    public static class Data {
        /**
         * Separate from the outer status field, and the two are never compared or synced here.
         */
        String status;
        /**
         * Amounts are kept as text with no parsing, so the caller must convert them before any
         * arithmetic. No check ties total_tagihan to tagihan, charge or admin_bank.
         */
        String charge;
        String total_tagihan;
        String tagihan;
        String admin_bank;
        /**
         * Data.reff_id and Params.reff_id are independent fields, so setting one leaves the other
         * unchanged.
         */
        String reff_id;
        Details details;
        Params params;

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
         * Static nested, so it can be created without a Data instance. It keeps its own tagihan
         * and reff_id, apart from the fields of the same names on Data.
         */
        public static class Params {
            String tagihan;
            String supplier;
            String reff_id;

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

        /**
         * All seven values are strings, including daya and usage, and no range or format is
         * checked on any of them.
         */
        public static class Details {
            String id_pelanggan;
            String nama_pelanggan;
            String swref;
            String daya;
            String tarif;
            String periode;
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
    }
}
