/*
 * Builds a payment payload for the ppob page's bayar function. The constructor fills the api key,
 * page, function and current session id, and callers then attach a BayarPLNParam holding member
 * id, product, bill amount and reference id. Nothing is sent until setParam is called, so param
 * stays null until then.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class BayarPLNBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    BayarPLNParam param;

    /**
     * Fields are set through the setters, so a subclass overriding a setter would see it called
     * during construction.
     */
    public BayarPLNBody() {
        setApikey("YOUR_API_KEY");
        setFunction("bayar");
        setPage("ppob");
        setSessionid(new PrefUtils().getSessionId());
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public BayarPLNParam getParam() {
        return param;
    }

    public void setParam(BayarPLNParam param) {
        this.param = param;
    }

    /**
     * Mutable holder for payment details; every field starts null or zero and is read back through
     * its getter.
     */
    public static class BayarPLNParam{
        String memberid;
        String produk;
        /**
         * A plain int, so an unset amount is 0 rather than absent.
         */
        int tagihan;
        String reff_id;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public int getTagihan() {
            return tagihan;
        }

        public void setTagihan(int tagihan) {
            this.tagihan = tagihan;
        }

        public String getReff_id() {
            return reff_id;
        }

        public void setReff_id(String reff_id) {
            this.reff_id = reff_id;
        }
    }
}
