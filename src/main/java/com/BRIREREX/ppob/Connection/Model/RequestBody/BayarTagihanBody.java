/*
 * Builds a payment payload with the same page and function as BayarPLNBody but a different
 * parameter shape: phone number, product, business type and reference id. The constructor fixes
 * the header fields and the session id at creation time, and callers must supply a BayarParam
 * afterwards or param stays null.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class BayarTagihanBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    BayarParam param;

    public BayarTagihanBody() {
        setApikey("YOUR_API_KEY");
        setSessionid(new PrefUtils().getSessionId());
        setPage("ppob");
        setFunction("bayar");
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

    public BayarParam getParam() {
        return param;
    }

    public void setParam(BayarParam param) {
        this.param = param;
    }

    /**
     * Exposes setters only, so code outside this package can fill the fields but cannot read them
     * back.
     */
    public static class BayarParam{
        String msisdn;
        String produk;
        String bisnisTipe;
        String reff_id;

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public void setBisnisTipe(String bisnisTipe) {
            this.bisnisTipe = bisnisTipe;
        }

        public void setReff_id(String reff_id) {
            this.reff_id = reff_id;
        }
    }
}
