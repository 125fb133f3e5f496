/*
 * Builds a wallet password-reset payload whose parameter carries the device id obtained from the
 * supplied Context.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.BRIREREX.ppob.Utils;

public class ResetPassBody {
    String apikey = "YOUR_API_KEY";
    /**
     * This class never assigns sessionid, so it is null after construction, unlike the other
     * bodies.
     */
    String sessionid;
    String page = "authentication";
    String function = "reset-password-wallet";
    ResetParam param;

    public ResetPassBody(Context context) {
        this.param = new ResetParam(context);
    }

    public static class ResetParam {
        String device_id;

        public ResetParam(Context context) {
            this.device_id = Utils.getDevId(context);
        }

    }
}
