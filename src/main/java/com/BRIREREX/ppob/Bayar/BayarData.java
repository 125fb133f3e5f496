/*
 * Serializable value for one payment menu entry: title, subtitle, icon resource id, colour as a
 * hex string and group. Every field is set once in the constructor and only read through getters.
 */
package com.BRIREREX.ppob.Bayar;

import java.io.Serializable;

public class BayarData implements Serializable{

    /**
     * A fixed id keeps serialized copies readable after the class changes, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8534381128919767557L;
    String title;
    String subTitle;
    int iconRes;
    String hexColor;
    String kelompok;

    public BayarData(String title, String subTitle, int iconReq, String hexColor, String kelompok) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconRes = iconReq;
        this.hexColor = hexColor;
        this.kelompok = kelompok;
    }
    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getHexColor() {
        return hexColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getKelompok() {
        return kelompok;
    }
}
