/*
 * Extends BaseBody for a message fetch, building its own parameter in the constructor.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class MessageBody extends BaseBody {
    MessageParam param;

    public MessageBody() {
        this.page = "mobile";
        this.function = "get-message";
        this.param = new MessageParam();
    }

    class MessageParam {
        /**
         * Reads the wallet id, not the session id, and does so when the param is constructed.
         */
        String memberid = new PrefUtils().getWalletId();

        public MessageParam() {
        }
    }
}
