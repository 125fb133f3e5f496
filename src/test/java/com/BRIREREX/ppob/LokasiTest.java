/*
 * Robolectric tests that drive the two location screens from a logged-in home screen. On the agent
 * map, clicking a marker shows a detail panel and clicking the map hides it again. The
 * own-location flow carries a typed address through to the data screen, and it stores the opening
 * and closing hours picked in time dialogs. A third test checks that saving an empty address
 * leaves an error on the field and starts no screen. The hours test relies on setTime finding the
 * dialog fragment tagged "TimePicker" after each row click.
 */
package com.BRIREREX.ppob;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.BRIREREX.ppob.LokasiAgen.LokasiAgenActivity_;
import com.BRIREREX.ppob.LokasiSaya.DataLokasiActivity_;
import com.BRIREREX.ppob.LokasiSaya.LokasiSayaSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LokasiTest extends ServerTestBase {

    @Test
    public void drawerOpensAgentMapWhoseMarkerShowsTheDetailPanel() {
        // Fine location is granted to the application before any screen opens, so the map screen
        // starts with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_lokasi_agen).performClick();
        LokasiAgenActivity_ peta = open(nextActivity(main));
        assertTrue(visibleTexts(peta).contains("Lokasi Agen"));
        ViewGroup map = (ViewGroup) peta.getSupportFragmentManager().findFragmentByTag("lokasi_agen_map").getView();
        // The map fragment's view is expected to hold four children, and the child at index 1 is
        // the one clicked below as a marker.
        assertEquals(4, map.getChildCount());
        // Opening the map must not start any further activity.
        assertNull(shadowOf(peta).getNextStartedActivity());

        // A marker click must make the image, text and scroll panels VISIBLE, and a click on the
        // map itself must make all three INVISIBLE (not GONE).
        map.getChildAt(1).performClick();
        for (int id : new int[]{R.id.rl_gambar, R.id.rl_text, R.id.sv_scroll})
            assertEquals(View.VISIBLE, peta.findViewById(id).getVisibility());
        map.performClick();
        for (int id : new int[]{R.id.rl_gambar, R.id.rl_text, R.id.sv_scroll})
            assertEquals(View.INVISIBLE, peta.findViewById(id).getVisibility());
    }

    @Test
    public void myLocationKeepsAddressAndHours() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_lokasi_saya).performClick();
        Activity lokasi = open(nextActivity(main));
        lokasi.findViewById(R.id.btn_set_lokasi).performClick();
        Activity set = open(nextActivity(lokasi));
        ((EditText) set.findViewById(R.id.et_alamat)).setText("Jl. Merdeka 1");
        set.findViewById(R.id.btn_simpan_lokasi).performClick();
        DataLokasiActivity_ data = open(nextActivity(set));
        assertEquals("Jl. Merdeka 1", ((EditText) data.findViewById(R.id.et_lokasi)).getText().toString());

        data.findViewById(R.id.rl_buka).performClick();
        // Trace: 8 and 0 are stored as "08:00", so hours are zero-padded to two digits, while 21
        // and 30 become "21:30". The latest toast reports only the closing time.
        setTime(data, 8, 0);
        data.findViewById(R.id.rl_tutup).performClick();
        setTime(data, 21, 30);
        SharedPreferences sp = data.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals("08:00", sp.getString("jam_buka", null));
        assertEquals("21:30", sp.getString("jam_tutup", null));
        assertEquals("Jam tutup 21:30", ShadowToast.getTextOfLatestToast());
    }

    private static void setTime(Activity a, int jam, int menit) {
        // Flushing pending fragment transactions makes the dialog fragment shown by the row click
        // findable by its tag. The flush after OK lets the dismissal finish before the next row
        // click opens a new dialog.
        a.getFragmentManager().executePendingTransactions();
        TimePickerDialog d = (TimePickerDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("TimePicker")).getDialog();
        d.updateTime(jam, menit);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void emptyAddressStaysOnForm() {
        // The set-location screen is built directly, with no login, so only its form validation
        // runs.
        LokasiSayaSetActivity set = Robolectric.buildActivity(LokasiSayaSetActivity.class).setup().get();
        set.findViewById(R.id.btn_simpan_lokasi).performClick();
        assertNotNull(((EditText) set.findViewById(R.id.et_alamat)).getError());
        assertNull(shadowOf(set).getNextStartedActivity());
    }
}
