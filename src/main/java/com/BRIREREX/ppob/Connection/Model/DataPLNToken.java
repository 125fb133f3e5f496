/*
 * Holds the result fields of a token purchase: token, voucher code, message, receipt text,
 * operator, phone number, balance deduction and nominal. Only getters are exposed, so values are
 * filled by same-package code or reflective deserialization and are read-only to everyone else.
 */
package com.BRIREREX.ppob.Connection.Model;

import java.io.Serializable;

public class DataPLNToken implements Serializable {
    String token;
    String kode_voucher;
    String message;
    String struk;
    String operator;
    String msisdn;
    int potong_saldo;
    int nominal;
    /**
     * The fixed UID keeps previously serialized instances readable after edits, as long as the
     * field set stays compatible; changing it rejects older streams.
     */
    private static final long serialVersionUID = 2040368356709439045L;

    public String getKode_voucher() {
        return kode_voucher;
    }

    public int getPotong_saldo() {
        return potong_saldo;
    }

    public String getOperator() {
        return operator;
    }

    public int getNominal() {
        return nominal;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMessage() {
        return message;
    }

    public String getStruk() {
        return struk;
    }

    public String getToken() {
        return token;
    }
}
