/*
 * Builds the transfer-saldo request of the member group. Param carries ke, number and nominal,
 * each null until set. nominal is a String, so the amount is sent in whatever text form the caller
 * gives.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * Sends balance from the agent (number) to a partner (ke).
 */
public class TransferSaldoBody extends BaseBody {
    Param param;

    public TransferSaldoBody() {
        super("transfer-saldo", "member");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String ke;
        String number;
        String nominal;

        public void setKe(String ke) {
            this.ke = ke;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setNominal(String nominal) {
            this.nominal = nominal;
        }
    }
}
