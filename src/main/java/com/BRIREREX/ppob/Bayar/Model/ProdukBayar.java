/*
 * Plain holder that pairs a product code with its operator, both as Strings, with no validation.
 */
package com.BRIREREX.ppob.Bayar.Model;

public class ProdukBayar {
    String kode_produk;
    String operator;

    public String getKode_produk() {
        return kode_produk;
    }

    public void setKode_produk(String kode_produk) {
        this.kode_produk = kode_produk;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
