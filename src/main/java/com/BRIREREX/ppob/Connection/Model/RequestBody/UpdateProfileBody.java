/*
 * Builds a profile update payload. UpdateProfileParam carries name, address, three regional fields
 * and gender, each set separately; any field left unset stays null.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class UpdateProfileBody {
    String apikey="YOUR_API_KEY";
    String page="member";
    String sessionid=new PrefUtils().getSessionId();
    String function="update-profile";
    UpdateProfileParam param;

    public void setParam(UpdateProfileParam param) {
        this.param = param;
    }

    public static class UpdateProfileParam{
        /**
         * Declared together on one line, but each has its own setter and defaults to null
         * independently.
         */
        String nama,alamat,kec,kab,prov;
        String gender;

        public void setAlamat(String alamat) {
            this.alamat = alamat;
        }

        public void setNama(String nama) {
            this.nama = nama;
        }

        public void setKec(String kec) {
            this.kec = kec;
        }

        public void setKab(String kab) {
            this.kab = kab;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
