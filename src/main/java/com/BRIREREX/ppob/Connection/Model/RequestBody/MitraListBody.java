/*
 * Builds a friend-list payload for the member page; DataMitraParams carries the member id to list.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class MitraListBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="member";
    String function="get-friends";
    /**
     * Null until setParam is called, as there is no default parameter object.
     */
    DataMitraParams param;

    public void setParam(DataMitraParams param) {
        this.param = param;
    }

    public static class DataMitraParams{
        String memberid;

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }
    }
}
