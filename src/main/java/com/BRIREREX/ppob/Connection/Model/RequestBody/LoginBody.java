/*
 * Builds the login-wallet request of the authentication group. Param needs a Context because its
 * constructor reads this device's id through Utils.getDevId. username and password stay null until
 * their setters run, and the whole param is null until setParam.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.BRIREREX.ppob.Utils;

/**
 * Login with username (phone) and md5 password from this device.
 */
public class LoginBody extends BaseBody {
    Param param;

    public LoginBody() {
        super("login-wallet", "authentication");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String username;
        String password;
        String device_id;

        public Param(Context context) {
            this.device_id = Utils.getDevId(context);
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
