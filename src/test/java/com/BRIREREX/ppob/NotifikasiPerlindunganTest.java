/*
 * Robolectric tests for the bill reminder settings and the transaction protection switch. The
 * static helpers act on whatever dialog ShadowDialog reports as latest: klik presses a button and
 * then idles the main looper, and pilih picks a list item. daftarNotifikasi reaches the reminder
 * list through the third row of the settings list. bukaForm asserts that the next started screen
 * is the new-reminder form before opening it.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.BRIREREX.ppob.NotifikasiTagihan.NotifikasiTagihanActivity_;
import com.BRIREREX.ppob.NotifikasiTagihan.NotifikasiTagihanBuatBaruActivity_;
import com.BRIREREX.ppob.PerlindunganTransaksi.PerlindunganTransaksiActivity_;
import com.BRIREREX.ppob.Setting.SettingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifikasiPerlindunganTest extends ServerTestBase {

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void klik(int button) {
        dialog().getButton(button).performClick();
        // Idling runs the main-looper work the click queued, such as a dismissal or a toast,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pilih(int item) {
        dialog().getListView().performItemClick(null, item, item);
    }

    private static NotifikasiTagihanActivity_ daftarNotifikasi() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity_ setting = open(nextActivity(main));
        ListView lv = setting.findViewById(R.id.lv_setting);
        // Position 2 is the reminder entry, and the row view passed in is a fresh one taken from
        // the adapter.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        return open(nextActivity(setting));
    }

    private static Activity bukaForm(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(NotifikasiTagihanBuatBaruActivity_.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void settingOpensRemindersAndAddSaves() {
        NotifikasiTagihanActivity_ daftar = daftarNotifikasi();
        assertTrue(visibleTexts(daftar).contains("Telkom PSTN"));
        daftar.findViewById(R.id.rl_contact).performClick();
        klik(DialogInterface.BUTTON_POSITIVE);
        Activity form = bukaForm(daftar);

        form.findViewById(R.id.btn_simpan_notifikasi).performClick();
        // Saving with an empty product puts an error on et_produk, so the first save is refused.
        assertNotNull(((EditText) form.findViewById(R.id.et_produk)).getError());
        ((EditText) form.findViewById(R.id.et_produk)).setText("Telkom PSTN");
        ((EditText) form.findViewById(R.id.et_id_pelanggan)).setText("021555012345");
        form.findViewById(R.id.btn_simpan_notifikasi).performClick();
        assertEquals("Notifikasi tagihan disimpan", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // A second form opened from the same intent appends to the stored list instead of
        // replacing it. The expected JSON holds both entries in save order.
        Activity kedua = open(form.getIntent());
        ((EditText) kedua.findViewById(R.id.et_produk)).setText("PDAM");
        ((EditText) kedua.findViewById(R.id.et_id_pelanggan)).setText("0101234567");
        kedua.findViewById(R.id.btn_simpan_notifikasi).performClick();
        assertEquals("[{\"produk\":\"Telkom PSTN\",\"id_pelanggan\":\"021555012345\"},"
                + "{\"produk\":\"PDAM\",\"id_pelanggan\":\"0101234567\"}]",
                com.pixplicity.easyprefs.library.Prefs.getString(PrefUtils.NOTIFIKASI_TAGIHAN_SAVE, ""));
    }

    @Test
    public void itemEditOpensFormAndDeleteAsks() {
        NotifikasiTagihanActivity_ daftar = Robolectric.buildActivity(NotifikasiTagihanActivity_.class).setup().get();
        ListView lv = daftar.findViewById(R.id.lv_notifikasi);
        // A row click opens a choice dialog. Item 1 followed by the positive button gives the
        // "Hapus" toast, while item 0 leads to the form.
        lv.performItemClick(null, 0, 0);
        pilih(1);
        klik(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hapus", ShadowToast.getTextOfLatestToast());

        lv.performItemClick(null, 0, 0);
        pilih(0);
        bukaForm(daftar);
    }

    @Test
    public void protectionSwitchAsksPassword() {
        PerlindunganTransaksiActivity_ p = Robolectric.buildActivity(PerlindunganTransaksiActivity_.class).setup().get();
        // The toast shown at setup reports the switch's initial off state.
        assertEquals("Switch is currently OFF", ShadowToast.getTextOfLatestToast());
        Switch sw = p.findViewById(R.id.sw_perlindungan_transaksi);
        sw.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_password));
        klik(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertTrue(sw.isChecked());

        // Two clicks from the checked state end at a password dialog whose Cancel leaves the
        // switch unchecked.
        sw.performClick();
        sw.performClick();
        klik(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sw.isChecked());
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        // Closing the dialog with back leaves the switch off, as Cancel does.
        sw.performClick();
        // cancel() closes the dialog without a button, and idling lets its cancel handling run
        // before the check.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sw.isChecked());
    }
}
