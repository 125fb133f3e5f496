/*
 * Builds a member-group request whose constructor sets the function to get-provinsi. Param holds
 * provinsi and kabupaten, each null until its setter runs, and param is null until setParam is
 * called.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * Region lists for registration; the caller picks the function
 * (get-provinsi, get-kabupaten-by-provinsi, get-kecamatan-by-kabupaten).
 */
public class GetProvinsiBody extends BaseBody {
    Param param;

    public GetProvinsiBody() {
        super("get-provinsi", "member");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String provinsi;
        String kabupaten;

        public void setProvinsi(String provinsi) {
            this.provinsi = provinsi;
        }

        public void setKabupaten(String kabupaten) {
            this.kabupaten = kabupaten;
        }
    }
}
