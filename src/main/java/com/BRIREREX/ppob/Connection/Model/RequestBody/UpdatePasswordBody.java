/*
 * Builds a wallet password-change payload. UpdatePassParam holds old, new and confirmation
 * passwords; nothing here compares new and confirmation, so any matching check must happen before
 * these setters are called.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class UpdatePasswordBody {
    String apikey="YOUR_API_KEY";
    String page="member";
    String function="update-password-wallet";
    String sessionid=new PrefUtils().getSessionId();
    UpdatePassParam param;

    public void setParam(UpdatePassParam param) {
        this.param = param;
    }

    /**
     * Setters only; the passwords cannot be read back through this class.
     */
    public static class UpdatePassParam{
        String old_password;
        String new_password;
        String confirm_password;

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }

        public void setOld_password(String old_password) {
            this.old_password = old_password;
        }

        public void setConfirm_password(String confirm_password) {
            this.confirm_password = confirm_password;
        }
    }
}
