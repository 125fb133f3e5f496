package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

/**
 * Balance request for the stored member; the no-arg body is complete.
 */
public class CheckBalanceBody extends BaseBody {
    BalanceParam param = new BalanceParam();

    public CheckBalanceBody() {
        super("check-balance", "member");
    }

    public void setParam(BalanceParam param) {
        this.param = param;
    }

    public static class BalanceParam {
        String memberid = new PrefUtils().getWalletId();
    }
}
