/*
 * Builds the validate-otp request of the authentication group. Param carries kode, tipe and
 * kontak, each null until its setter runs, and param itself is null until setParam is called.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * OTP check after registration.
 */
public class Register4KodeUnikBody extends BaseBody {
    Param param;

    public Register4KodeUnikBody() {
        super("validate-otp", "authentication");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String kode;
        String tipe;
        String kontak;

        public void setKode(String kode) {
            this.kode = kode;
        }

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }

        public void setKontak(String kontak) {
            this.kontak = kontak;
        }
    }
}
