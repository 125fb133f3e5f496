/*
 * Builds the register-wallet request of the member group. Param collects the form values in twelve
 * String fields, all null until their setters run, and each setter stores its argument as given,
 * with no trimming or checks. The constructor fixes only the function and the group, so param is
 * null until setParam.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * New agent registration.
 */
public class RegisterBody extends BaseBody {
    Param param;

    public RegisterBody() {
        super("register-wallet", "member");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String perusahaan;
        String tgl_lahir;
        String no_identitas;
        String nama;
        String alamat;
        String hp;
        String email;
        /**
         * kecamatan, kota and provinsi are set separately, and nothing here checks that they
         * belong together.
         */
        String kecamatan;
        String kota;
        String provinsi;
        String upline_id;
        String reff_no;

        public void setPerusahaan(String perusahaan) {
            this.perusahaan = perusahaan;
        }

        /**
         * Stored as the given String; no date format is applied or checked here.
         */
        public void setTgl_lahir(String tgl_lahir) {
            this.tgl_lahir = tgl_lahir;
        }

        public void setNo_identitas(String no_identitas) {
            this.no_identitas = no_identitas;
        }

        public void setNama(String nama) {
            this.nama = nama;
        }

        public void setAlamat(String alamat) {
            this.alamat = alamat;
        }

        public void setHp(String hp) {
            this.hp = hp;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setKecamatan(String kecamatan) {
            this.kecamatan = kecamatan;
        }

        public void setKota(String kota) {
            this.kota = kota;
        }

        public void setProvinsi(String provinsi) {
            this.provinsi = provinsi;
        }

        public void setUpline_id(String upline_id) {
            this.upline_id = upline_id;
        }

        public void setReff_no(String reff_no) {
            this.reff_no = reff_no;
        }
    }
}
