/*
 * Shows a 24-hour TimePickerDialog that opens at the current time. Once a time is set, it stores
 * that time in DataLokasiActivity's preferences file and shows it in a toast. getKey and getLabel
 * are the only parts a subclass overrides, which lets TimePickerTutupFragment reuse the whole
 * dialog for the closing time.
 */
package com.BRIREREX.ppob.LokasiSaya;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the opening time and keeps it as "HH:mm" in MyPrefs under "jam_buka".
 */
public class TimePickerBukaFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public static final String JAM_BUKA = "jam_buka";

    String getKey() {
        return JAM_BUKA;
    }

    String getLabel() {
        return "Jam buka ";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Locale.US keeps the digits ASCII, and %02d pads them, so 9 and 5 become "09:05".
        String jam = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        getActivity().getSharedPreferences(DataLokasiActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(getKey(), jam).commit();
        Toast.makeText(getActivity(), getLabel() + jam, Toast.LENGTH_SHORT).show();
    }
}
