/*
 * Builds a product-category listing payload; an optional ParamKategoriList carries the group name
 * used to filter categories.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class KategoriListBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = new PrefUtils().getSessionId();
    String page = "produk";
    String function = "list-kategori";
    /**
     * Stays null unless setParam is called.
     */
    ParamKategoriList param;

    public void setParam(ParamKategoriList param) {
        this.param = param;
    }

    public static class ParamKategoriList {
        String kelompok;

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }
    }
}
