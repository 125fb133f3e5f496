/*
 * Builds a balance-mutation query whose parameter object is always an empty instance, created with
 * the body.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class HistorySaldoBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="ppob";
    String function="get-mutasi";

    class ParamHistory{
    }

    /**
     * Non-static inner class, so each param holds a reference to its enclosing body.
     */
    ParamHistory param=new ParamHistory();
}
