/*
 * Builds the list-produk-bayar request of the produk group. param stays null until setParam gets a
 * BayarParam, whose tipe and kelompok are each null until set.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * Payable products of one group (kelompok).
 */
public class GetProductBayarBody extends BaseBody {
    BayarParam param;

    public GetProductBayarBody() {
        super("list-produk-bayar", "produk");
    }

    public void setParam(BayarParam param) {
        this.param = param;
    }

    public static class BayarParam {
        String tipe;
        String kelompok;

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }
    }
}
