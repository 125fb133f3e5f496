/*
 * Holds the reply shared by the registration steps: a status, an int error code, remarks and a
 * Data record. Data carries the member's memberid, nama, username, saldo and sessionid, along with
 * upline_id, reff_from and id_referal, all Strings read through getters and never set in this
 * class.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

/**
 * Registration steps (register, OTP, password); errcode is an int: 200 ok, 403 rejected.
 */
public class RegisterResponse {
    String status;
    /**
     * An int field left unset reads as 0, so compare it numerically against 200 or 403.
     */
    int errcode;
    String remarks;
    Data data;

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String memberid;
        String nama;
        String username;
        String saldo;
        String sessionid;
        String upline_id;
        String reff_from;
        String id_referal;

        public String getMemberid() {
            return memberid;
        }

        public String getNama() {
            return nama;
        }

        public String getUsername() {
            return username;
        }

        public String getSaldo() {
            return saldo;
        }

        public String getSessionid() {
            return sessionid;
        }

        public String getUpline_id() {
            return upline_id;
        }

        public String getReff_from() {
            return reff_from;
        }

        public String getId_referal() {
            return id_referal;
        }
    }
}
