/*
 * Holds the title, subtitle, icon, hex color and group of one payment item in a Serializable
 * object that can travel inside an Intent or Bundle.
 */
package com.LORMEDOR.ppob.Bayar;

import java.io.Serializable;

public class BayarData implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = -8534381128919767557L;
    String title;
    String subTitle;
    int iconRes;
    String hexColor;
    String kelompok;

    public BayarData(String title, String subtitle, int iconRes, String hexColor, String kelompok) {
        this.title = title;
        this.subTitle = subtitle;
        this.iconRes = iconRes;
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
