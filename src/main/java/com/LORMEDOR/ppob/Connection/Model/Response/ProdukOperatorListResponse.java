/*
 * Holds a status, an int errcode, remarks and a list of DataProdukOperator items, each with int id
 * and harga and string nama, kode and denom. Only the item class is Serializable, so items can be
 * serialized on their own but the outer response cannot.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class ProdukOperatorListResponse {

    int errcode;
    String status, remarks;
    ArrayList<DataProdukOperator> data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<DataProdukOperator> getData() {
        return data;
    }

    public static class DataProdukOperator implements Serializable {
        private static final long serialVersionUID = -3073143562108255913L;
        /**
         * harga is an int while denom is a string, and nothing here links or converts them.
         */
        int id, harga;
        String nama, kode, denom;

        public int getId() {
            return id;
        }

        public String getKode() {
            return kode;
        }

        public String getNama() {
            return nama;
        }

        public String getDenom() {
            return denom;
        }

        public int getHarga() {
            return harga;
        }

    }
}
