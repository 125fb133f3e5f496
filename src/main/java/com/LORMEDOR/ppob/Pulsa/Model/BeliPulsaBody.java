/*
 * Request body for a payment call. The constructor fixes page to "ppob", function to "bayar" and
 * the apikey, and copies the session id from PrefUtils, so callers only need to attach a BeliParam
 * with id_pelanggan, produk and msisdn.
 */
package com.LORMEDOR.ppob.Pulsa.Model;

import com.LORMEDOR.ppob.PrefUtils;

public class BeliPulsaBody {

    String apikey;
    String sessionid;
    String page;
    String function;
    BeliParam param;

    public BeliPulsaBody() {
        this.setApikey("YOUR_API_KEY");
        this.setPage("ppob");
        this.setFunction("bayar");
        // The session id is read once here, so a body built before the session changes keeps the
        // older value.
        this.setSessionid(new PrefUtils().getSessionId());
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParam(BeliParam param) {
        this.param = param;
    }

    public static class BeliParam {

        String memberid;
        String id_pelanggan;
        String produk;
        String msisdn;

        public BeliParam() {
        }

        /**
         * Returns the current user's member id from PrefUtils on each call instead of the memberid
         * field, which nothing in this class assigns.
         */
        public String getMemberid() {
            return new PrefUtils().getUser().getMemberid();
        }


        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }
    }
}
