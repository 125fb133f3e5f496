/*
 * Models a response whose data splits records into two lists, pembelian and pembayaran, both of
 * HistoryTrxDatas. Access goes through getData(), then one of the two list getters, then the
 * per-record getters. Any step can return null if its field was never set. Every class here is
 * Serializable with its own fixed serialVersionUID.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryTrxResponse implements Serializable {

    private static final long serialVersionUID = -1427373110597793637L;
    int errcode;
    String status, remarks;
    HistoryTrxData data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public HistoryTrxData getData() {
        return data;
    }

    public static class HistoryTrxData implements Serializable {

        private static final long serialVersionUID = 4638762283533457144L;

        /**
         * Both lists share the same item type, so the same handling applies to each. Either list
         * may be null independently of the other.
         */
        ArrayList<HistoryTrxDatas> pembelian, pembayaran;

        public ArrayList<HistoryTrxDatas> getPembelian() {
            return pembelian;
        }

        public ArrayList<HistoryTrxDatas> getPembayaran() {
            return pembayaran;
        }
    }

    public static class HistoryTrxDatas implements Serializable {

        private static final long serialVersionUID = -3808434200871848564L;
        /**
         * Ints default to 0 when unset, so a potong_saldo of 0 cannot be told apart from a missing
         * value.
         */
        int id, id_produkh2h, potong_saldo;
        /**
         * invoice_id and invoice_number are separate fields with separate getters, and nothing
         * here keeps them consistent.
         */
        String invoice_id, trx_date, tipe ,id_pelanggan,
                kontak_pelanggan, kode_produk, keterangan, status, vsn,  invoice_number;

        public int getId() {
            return id;
        }

        public String getInvoice_number() {
            return invoice_number;
        }

        public String getTrx_date() {
            return trx_date;
        }

        public String getStatus() {
            return status;
        }


        public String getInvoice_id() {
            return invoice_id;
        }

        public int getPotong_saldo() {
            return potong_saldo;
        }
        public int getId_produkh2h() {
            return id_produkh2h;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public String getVsn() {
            return vsn;
        }

        public String getKontak_pelanggan() {
            return kontak_pelanggan;
        }

        public String getKode_produk() {
            return kode_produk;
        }

        public String getKeterangan() {
            return keterangan;
        }

        public String getTipe() {
            return tipe;
        }

    }
}
