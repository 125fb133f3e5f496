/*
 * Builds an inquiry payload for the ppob page. The constructor fills api key, function, page and
 * the current session id through setters; callers then create an InquiryParam with customer id and
 * product and pass it to setParam. Both param fields start null, and param itself stays null until
 * attached.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class InquiryBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    InquiryParam param;

    /**
     * The session id is captured here, so a body built before login keeps whatever value existed
     * then.
     */
    public InquiryBody() {
        setApikey("YOUR_API_KEY");
        setFunction("inquiry");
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

    public InquiryParam getParam() {
        return param;
    }

    public void setParam(InquiryParam param) {
        this.param = param;
    }

    /**
     * Both getters and setters exist, unlike most parameter classes here, so values can be read
     * back.
     */
    public static class InquiryParam{
        String id_pelanggan;
        String produk;

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }
    }
}
