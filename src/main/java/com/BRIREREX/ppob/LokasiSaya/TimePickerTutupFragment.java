package com.BRIREREX.ppob.LokasiSaya;

/**
 * Picks the closing time and keeps it as "HH:mm" in MyPrefs under "jam_tutup".
 */
public class TimePickerTutupFragment extends TimePickerBukaFragment {
    public static final String JAM_TUTUP = "jam_tutup";

    @Override
    String getKey() {
        return JAM_TUTUP;
    }

    @Override
    String getLabel() {
        return "Jam tutup ";
    }
}
