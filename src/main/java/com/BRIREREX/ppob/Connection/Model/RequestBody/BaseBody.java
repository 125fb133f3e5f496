/*
 * Supplies the shared api key, session id, page and function fields that payload subclasses such
 * as InfoBody and MessageBody inherit and then specialise in their constructors.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class BaseBody {
    public String apikey = "YOUR_API_KEY";
    /**
     * The initializer runs on every construction, so each instance captures the session id current
     * at that moment.
     */
    public String sessionid = new PrefUtils().getSessionId();
    public String page;
    public String function;

    /**
     * Leaves page and function null; subclass constructors assign them right after this runs.
     */
    public BaseBody() {
    }

    public BaseBody(String function, String page) {
        this.function = function;
        this.page = page;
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
}
