/*
 * Builds a transaction-history payload for the ppob page; a HistoryTrxParam carrying a single type
 * string narrows the query.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class HistoryTrxBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="ppob";
    String function="hist-trx-ppob";
    HistoryTrxParam param;

    public void setParam(HistoryTrxParam param) {
        this.param = param;
    }

    public static class HistoryTrxParam{
        String tipe;

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }
    }

}
