/*
 * Builds the check-device request of the authentication group. The constructor fills param at once
 * with this device's id from Utils.getDevId, so a new body needs no further setup.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.BRIREREX.ppob.Utils;

/**
 * Asks whether this device is registered.
 */
public class CheckDeviceBody extends BaseBody {
    DeviceParam param;

    public CheckDeviceBody(Context context) {
        super("check-device", "authentication");
        this.param = new DeviceParam(context);
    }

    public static class DeviceParam {
        String device_id;

        public DeviceParam(Context context) {
            this.device_id = Utils.getDevId(context);
        }
    }
}
