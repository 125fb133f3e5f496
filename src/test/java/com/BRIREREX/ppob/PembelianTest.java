/*
 * Robolectric tests for buying prepaid products and for what the receipt offers afterward:
 * Bluetooth printing, sharing as an image and saving as a favourite. They also cover refusals for
 * an empty number, a short balance, a logged-out user and an expired session. The helpers form one
 * path: category logs in and taps a category, toPay goes through an optional operator list to a
 * product, toInfo types a number, and buy confirms. next skips the com.karumi.dexter permission
 * screen, and click waits for a text and clicks its nearest clickable ancestor.
 */
package com.BRIREREX.ppob;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.BRIREREX.ppob.BluetoothService.DeviceListActivity;
import com.BRIREREX.ppob.BluetoothService.PrintClass_;
import com.BRIREREX.ppob.Favorit.FavoritPembayaranAdd_;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Pulsa.InfoPembelianActivity_;
import com.BRIREREX.ppob.Pulsa.PayActivity_;
import com.BRIREREX.ppob.Pulsa.ProductActivity_;
import com.pixplicity.easyprefs.library.Prefs;
import com.zj.btsdk.BluetoothService;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PembelianTest extends ServerTestBase {

    @Test
    public void buysPhoneCredit() {
        long saldo = server.saldo("M0001");
        StrukActivity_ struk = boughtCredit();
        String texts = String.join("\n", visibleTexts(struk));
        assertTrue(texts, texts.contains("STRUK PEMBELIAN PULSA"));
        assertTrue(texts, texts.contains("No Tujuan: 081311112222"));
        // Trace: the 10000 credit costs the agent 10500 from the server balance.
        assertEquals(saldo - 10500, server.saldo("M0001"));
    }

    @Test
    public void buysElectricityToken() {
        PayActivity_ pay = toPay("PLN PREPAID", null, "TOKEN PLN 20.000");
        ((EditText) pay.findViewById(R.id.et_id_pelanggan)).setText("14012345678");
        pay.findViewById(R.id.btn_beli).performClick();
        StrukActivity_ struk = buy(open(next(pay)));
        // The token on the receipt must equal the "vsn" field of the newest transaction the server
        // recorded.
        String token = (String) lastTransaction().get("vsn");
        assertTrue(String.join("\n", visibleTexts(struk)).contains("Token: " + token));
    }

    @Test
    public void paidProductListClosesWithItsLoadingDialog() {
        // The product screen is built straight from the category intent. After a product is
        // tapped, the controller pauses, stops and restarts the screen, as happens when returning
        // from the pay screen, and then delivers RESULT_OK. The screen must finish, and the latest
        // dialog must no longer be showing.
        ActivityController<ProductActivity_> c = Robolectric.buildActivity(ProductActivity_.class, category("PLN PREPAID")).setup();
        click(c.get(), "TOKEN PLN 20.000");
        Intent pay = next(c.get());
        c.pause().stop().restart();
        shadowOf(c.get()).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(c.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void printsReceiptOverBluetooth() {
        StrukActivity_ struk = boughtCredit();
        String sn = (String) lastTransaction().get("vsn");
        Application app = RuntimeEnvironment.getApplication();
        // Granting the Bluetooth permissions, enabling the adapter and bonding one device named
        // "Printer" gives the device list a single row. clearSent empties BluetoothService's
        // record of sent bytes, so only this print is checked.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        BluetoothService.clearSent();

        struk.findViewById(R.id.rl_print).performClick();
        PrintClass_ print = open(next(struk));
        print.findViewById(R.id.btnSearch).performClick();
        DeviceListActivity list = open(next(print));
        ListView devices = list.findViewById(R.id.lv_devices);
        shadowOf(devices).performItemClick(0);
        // The device list's result code and intent are passed to the print screen by a direct call
        // with request code 1.
        print.onActivityResult(1, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> print.findViewById(R.id.btnSend).isEnabled());
        print.findViewById(R.id.btnSend).performClick();
        String sent = new String(BluetoothService.getSentBytes());
        // The sent bytes are decoded with the default charset. The product, number and SN lines
        // must appear in this order, joined by \n, with the SN equal to the transaction's vsn.
        assertTrue(sent, sent.contains("Produk: TELKOMSEL 10.000\nNo Tujuan: 081311112222\nSN: " + sn));
    }

    @Test
    public void sharesReceiptAsImage() {
        StrukActivity_ struk = boughtCredit();
        struk.findViewById(R.id.tv_share).performClick();
        Intent view = next(struk);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The image is looked up in external storage by the last path segment of the VIEW Uri, and
        // it must not be empty.
        File image = new File(Environment.getExternalStorageDirectory(), view.getData().getLastPathSegment());
        assertTrue(image.length() > 0);
    }

    @Test
    public void savesReceiptAsFavourite() {
        StrukActivity_ struk = boughtCredit();
        struk.findViewById(R.id.rl_favorite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = next(struk);
        FavoritPembayaranAdd_ favorit = open(form);
        ((EditText) favorit.findViewById(R.id.et_nama_favorit)).setText("Pulsa ibu");
        favorit.findViewById(R.id.btn_simpan_favorit).performClick();
        assertEquals("Transaksi ditambahkan ke favorit", ShadowToast.getTextOfLatestToast());
        assertTrue(favorit.isFinishing());
        FavoritPembayaranAdd_ kedua = open(form);
        ((EditText) kedua.findViewById(R.id.et_nama_favorit)).setText("Pulsa ayah");
        kedua.findViewById(R.id.btn_simpan_favorit).performClick();
        assertEquals("[{\"nama\":\"Pulsa ibu\",\"produk\":\"TELKOMSEL\",\"nomor\":\"081311112222\"},"
                + "{\"nama\":\"Pulsa ayah\",\"produk\":\"TELKOMSEL\",\"nomor\":\"081311112222\"}]",
                Prefs.getString(PrefUtils.FAVORIT_SAVE, ""));
    }

    @Test
    public void loggedOutBuyCardOpensLogin() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // With no login, the home screen starts LoginActivity at once, and again when the buy tile
        // is tapped.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.rl_beli_bayar).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void emptyPhoneNumberIsRefused() {
        PayActivity_ pay = toPay("PULSA", "TELKOMSEL", "TELKOMSEL 10.000");
        pay.findViewById(R.id.btn_beli).performClick();
        assertEquals("Nomor Handphone belum di isi.", ShadowToast.getTextOfLatestToast());
        // Drains every recorded start, and none may be the purchase info screen.
        for (Intent i; (i = shadowOf(pay).getNextStartedActivity()) != null; )
            assertFalse(i.getComponent().getClassName().contains("InfoPembelian"));
    }

    @Test
    public void shortBalanceIsRefused() {
        server.setSaldo("M0001", 10000);
        // The transaction count is taken before the purchase, so the test can show that a refused
        // buy records nothing.
        int recorded = server.transactions("M0001").size();
        InfoPembelianActivity_ info = toInfo();
        info.findViewById(R.id.btn_info_pembelian).performClick();
        waitUntil(() -> "Saldo tidak mencukupi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000, server.saldo("M0001"));
        assertEquals(recorded, server.transactions("M0001").size());
    }

    @Test
    public void expiredSessionOpensLogin() {
        InfoPembelianActivity_ info = toInfo();
        // The session id inside the stored user string is swapped for another value, so the next
        // request carries an unknown session and must open LoginActivity.
        Prefs.putString(PrefUtils.USER_SAVE, Prefs.getString(PrefUtils.USER_SAVE, "").replace(new PrefUtils().getSessionId(), "kedaluwarsa"));
        info.findViewById(R.id.btn_info_pembelian).performClick();
        assertEquals(LoginActivity.class.getName(), next(info).getComponent().getClassName());
    }

    // ---- helpers: the screens of a purchase, from the home screen of a logged-in agent ----

    private StrukActivity_ boughtCredit() {
        return buy(toInfo());
    }

    private InfoPembelianActivity_ toInfo() {
        PayActivity_ pay = toPay("PULSA", "TELKOMSEL", "TELKOMSEL 10.000");
        ((EditText) pay.findViewById(R.id.et_phone_number)).setText("081311112222");
        pay.findViewById(R.id.btn_beli).performClick();
        return open(next(pay));
    }

    private PayActivity_ toPay(String kategori, String operator, String produk) {
        Activity screen = open(category(kategori));
        // PLN PREPAID has one operator: its products come at once
        assertEquals(operator == null, screen instanceof ProductActivity_);
        // With an operator, the category screen is the operator list, and tapping the operator
        // opens its products.
        if (operator != null) {
            click(screen, operator);
            screen = open(next(screen));
        }
        click(screen, produk);
        return open(next(screen));
    }

    /** Logs in, taps the category on the buy screen and returns the intent of the screen it opens. */
    private static Intent category(String kategori) {
        MainActivity_ main = open(logIn());
        // The test waits for the buy tile to exist on the home screen before tapping it.
        waitUntil(() -> main.findViewById(R.id.rl_beli_bayar) != null);
        main.findViewById(R.id.rl_beli_bayar).performClick();
        Activity screen = open(next(main));
        click(screen, kategori);
        return next(screen);
    }

    private StrukActivity_ buy(InfoPembelianActivity_ info) {
        info.findViewById(R.id.btn_info_pembelian).performClick();
        return open(next(info));
    }

    /** The next screen the activity starts, past the permission screen the home screen asks for meanwhile. */
    private static Intent next(Activity from) {
        Intent i;
        // Loops past starts whose component is in com.karumi.dexter. An intent with no component,
        // such as an implicit VIEW, is returned at once.
        do i = nextActivity(from); while (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.karumi.dexter"));
        return i;
    }

    /** Waits for a row showing the text and taps it. */
    private static void click(Activity activity, String text) {
        // The one-element array lets the lambda store the found view, because a lambda can capture
        // only effectively final locals.
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares the text's characters directly, so styled (spanned) text matches
        // as well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private Map<String, Object> lastTransaction() {
        List<Map<String, Object>> trx = server.transactions("M0001");
        // The newest transaction is the last element of the server's list for M0001.
        return trx.get(trx.size() - 1);
    }
}
