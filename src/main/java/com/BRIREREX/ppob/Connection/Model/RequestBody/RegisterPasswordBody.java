/*
 * Builds the create-password request of the member group. As in the login body, Param's
 * constructor takes a Context and stores this device's id from Utils.getDevId. memberid and
 * password stay null until set, and param itself is null until setParam.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.BRIREREX.ppob.Utils;

/**
 * Sets the new agent's password; the device it is sent from becomes registered.
 */
public class RegisterPasswordBody extends BaseBody {
    Param param;

    public RegisterPasswordBody() {
        super("create-password", "member");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String memberid;
        String password;
        String device_id;

        public Param(Context context) {
            this.device_id = Utils.getDevId(context);
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
