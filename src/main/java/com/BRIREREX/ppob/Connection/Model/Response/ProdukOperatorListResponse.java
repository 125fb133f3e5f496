/*
 * Holds a status, int error code, remarks and a list of DataProdukOperator products. Only the
 * product class is Serializable, so a single product can be serialized on its own while the
 * response cannot.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class ProdukOperatorListResponse {

    String status;
    int errcode;
    String remarks;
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
        int id;
        String kode;
        String nama;
        /**
         * denom keeps whatever text arrives. harga is an int that reads 0 when absent and holds
         * whole numbers only.
         */
        String denom;
        int harga;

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
