/*
 * Builds a payload listing operators for a category. ParamListKategori carries both a category and
 * a group; each starts null and is set independently through its own setter.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class ListByKategoriBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="produk";
    String function="list-operator-by-kategori";
    ParamListKategori param;

    public void setParam(ParamListKategori param) {
        this.param = param;
    }

    /**
     * Setting only one of the two fields leaves the other null.
     */
    public static class ParamListKategori{
        String kategori;
        String kelompok;

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }

        public void setKategori(String kategori) {
            this.kategori = kategori;
        }
    }
}
