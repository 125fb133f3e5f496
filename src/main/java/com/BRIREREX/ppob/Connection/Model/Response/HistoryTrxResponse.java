/*
 * Serializable response whose data splits rows into two lists, pembelian and pembayaran, which
 * share the row type HistoryTrxDatas. Callers read status and errcode first, then walk either list
 * through getData(). Every class in the chain declares a fixed serialVersionUID, and ArrayList is
 * itself Serializable. The whole object graph can therefore be written with Java serialization.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryTrxResponse implements Serializable {
    private static final long serialVersionUID = -1427373110597793637L;
    String status;
    int errcode;
    String remarks;
    /**
     * Null when no data was filled, so getData().getPembelian() would then throw
     * NullPointerException; check each level before descending.
     */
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

    public static class HistoryTrxData  implements Serializable {
        private static final long serialVersionUID = 4638762283533457144L;
        /**
         * The two lists are independent; either may be null or empty regardless of the other.
         */
        ArrayList<HistoryTrxDatas> pembelian;
        ArrayList<HistoryTrxDatas> pembayaran;

        public ArrayList<HistoryTrxDatas> getPembelian() {
            return pembelian;
        }
        public ArrayList<HistoryTrxDatas> getPembayaran() {
            return pembayaran;
        }
    }

    public static class HistoryTrxDatas  implements Serializable{
        private static final long serialVersionUID = -3808434200871848564L;
        int id;
        /**
         * Kept as text; no date parsing or ordering happens here.
         */
        String trx_date;
        String invoice_number;
        String invoice_id;
        String kode_produk;
        String id_pelanggan;
        String vsn;
        String kontak_pelanggan;
        String keterangan;
        String status;
        String tipe;
        /**
         * potong_saldo and id_produkh2h are ints, so an absent value becomes 0 and cannot be told
         * apart from a real 0.
         */
        int potong_saldo;
        int id_produkh2h;

        public int getId(){
            return id;
        }

        public String getInvoice_number(){
            return invoice_number;
        }

        public String getTrx_date(){
            return  trx_date;
        }

        public String getStatus(){
            return  status;
        }

        public String getInvoice_id(){
            return  invoice_id;
        }

        public int getPotong_saldo(){
            return  potong_saldo;
        }

        public int getId_produkh2h(){
            return  id_produkh2h;
        }

        public String getId_pelanggan(){
            return id_pelanggan;
        }

        public String getVsn(){
            return  vsn;
        }

        public String getKontak_pelanggan(){
            return  kontak_pelanggan;
        }

        public String getKode_produk(){
            return kode_produk;
        }

        public String getKeterangan(){
            return keterangan;
        }

        public String getTipe(){
            return tipe;
        }
    }
}
