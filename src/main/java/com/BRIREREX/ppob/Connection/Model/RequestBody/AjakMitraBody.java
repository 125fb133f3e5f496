/*
 * Builds an invite payload that pairs the member page and invite-friends function with a parameter
 * object carrying one phone number.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class AjakMitraBody {
    String apikey="YOUR_API_KEY";
    /**
     * Read once when the object is built, so a later session change is not reflected in an
     * existing instance.
     */
    String sessionid=new PrefUtils().getSessionId();
    String page="member";
    String function="invite-friends";
    AjakMitraParam param;

    public void setParam(AjakMitraParam param) {
        this.param = param;
    }

    public static class AjakMitraParam{
        String nohp;

        public void setNoHp(String noHp) {
            this.nohp = noHp;
        }
    }


}
