/*
 * Robolectric tests for paying bills, checked against both the screens and the stub server's
 * balances and transactions. The helpers form one path: formulir walks from home through the
 * payment tab and a category to the inquiry form, cekTagihan fills the customer and phone numbers
 * and opens the receipt screen, and bayar presses pay and waits for the success text. klik, berisi
 * and pencet lay out a RecyclerView and click the row holding a given text. tanpaStruk drains
 * started activities to show that no receipt screen opened.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.BRIREREX.ppob.Bayar.PayInquiryActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PembayaranTagihanTest extends ServerTestBase {

    @Test
    public void bayarTagihanListrikDenganScan() {
        PayInquiryActivity_ inq = formulir("PLN PASCABAYAR");
        // A resolve entry for the ZXing SCAN intent with the default category makes that intent
        // resolvable, so the barcode icon has a scanner to start.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "CaptureActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        inq.findViewById(R.id.iv_barcode).performClick();
        // The result is delivered for the intent the icon started, shaped as a scanner's reply.
        // The scanned number must land in the customer id field.
        shadowOf(inq).receiveResult(nextActivity(inq), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "512345678901").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        assertEquals(View.VISIBLE, inq.findViewById(R.id.iv_barcode).getVisibility());
        assertEquals("512345678901", text(inq, R.id.et_barcode_bayar_listrik));

        StrukActivity_ struk = cekTagihan(inq, "512345678901");
        assertTrue(visibleTexts(struk).contains("KONFIRMASI PEMBAYARAN"));
        // The leading space in " SRI WAHYUNI" is part of the expected text.
        assertTrue(visibleTexts(struk).contains(" SRI WAHYUNI"));
        long saldo = server.saldo("M0001");
        bayar(struk);
        assertEquals(View.VISIBLE, struk.findViewById(R.id.successText).getVisibility());
        assertEquals("STRUK PEMBAYARAN TAGIHAN ", text(struk, R.id.tv_judul1_struk));
        assertTrue(visibleTexts(struk).containsAll(java.util.Arrays.asList(" SRI WAHYUNI", " LUNAS")));
        // Trace: the balance falls by the 235000 bill plus a 2500 fee, 237500 in all. The newest
        // transaction recorded for M0001 must have type "pembayaran".
        assertEquals(saldo - 235000 - 2500, server.saldo("M0001"));
        assertEquals(Activity.RESULT_OK, shadowOf(struk).getResultCode());
        assertEquals("pembayaran", server.transactions("M0001").get(server.transactions("M0001").size() - 1).get("tipe"));
    }

    @Test
    public void idPelangganKosongTidakDicek() {
        PayInquiryActivity_ inq = formulir("PDAM");
        ((EditText) inq.findViewById(R.id.et_phone_number_bayar_listrik)).setText("081299990000");
        inq.findViewById(R.id.btn_cek_tagihan_bayar_listrik).performClick();
        // An empty customer id is caught on the form: the field gets an error and no receipt
        // screen starts.
        assertEquals("id pelanggan belum diisi", ((EditText) inq.findViewById(R.id.et_barcode_bayar_listrik)).getError().toString());
        tanpaStruk(inq);
    }

    @Test
    public void pelangganTidakDikenalDitolak() {
        PayInquiryActivity_ inq = formulir("PDAM");
        ((EditText) inq.findViewById(R.id.et_barcode_bayar_listrik)).setText("0109999999");
        ((EditText) inq.findViewById(R.id.et_phone_number_bayar_listrik)).setText("081299990000");
        inq.findViewById(R.id.btn_cek_tagihan_bayar_listrik).performClick();
        // The refusal arrives as a toast after the server replies, so the test polls for it.
        waitUntil(() -> "ID pelanggan 0109999999 tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        tanpaStruk(inq);
    }

    @Test
    public void tagihanYangSamaTidakDibayarDuaKali() {
        PayInquiryActivity_ inq = formulir("PDAM");
        StrukActivity_ struk = cekTagihan(inq, "0101234567");
        // Two receipt screens for the same bill are opened from one intent. The first pays, and
        // the second must be refused. The balance falls only once, by 87000 plus the 2500 fee, and
        // the refused screen keeps its pay button visible.
        StrukActivity_ lagi = open(struk.getIntent());
        long saldo = server.saldo("M0001");
        bayar(struk);
        lagi.findViewById(R.id.buttonBayar).performClick();
        waitUntil(() -> "Tagihan MEI 2024 sudah dibayar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saldo - 87000 - 2500, server.saldo("M0001"));
        assertEquals(View.VISIBLE, lagi.findViewById(R.id.buttonBayar).getVisibility());
    }

    @Test
    public void saldoKurangDitolak() {
        PayInquiryActivity_ inq = formulir("PDAM");
        StrukActivity_ struk = cekTagihan(inq, "0101234567");
        // The balance is cut after the inquiry, so the receipt screen exists but paying fails and
        // the balance stays at 50000.
        server.setSaldo("M0001", 50000);
        struk.findViewById(R.id.buttonBayar).performClick();
        waitUntil(() -> "Saldo tidak mencukupi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50000, server.saldo("M0001"));
    }

    /** From the home screen through the payment tab, the category and its product to the inquiry form. */
    private PayInquiryActivity_ formulir(String kategori) {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_beli_bayar).performClick();
        Activity bayar = open(nextActivity(main));
        ((TabLayout) bayar.findViewById(R.id.tabs)).getTabAt(1).select();
        klik(bayar.findViewById(R.id.rv1), kategori);
        Activity produk = open(nextActivity(bayar));
        // A null text clicks the first row of the product list.
        klik(produk.findViewById(R.id.lv_pulsa_axis), null);
        return open(nextActivity(produk));
    }

    private StrukActivity_ cekTagihan(PayInquiryActivity_ inq, String idPel) {
        ((EditText) inq.findViewById(R.id.et_barcode_bayar_listrik)).setText(idPel);
        ((EditText) inq.findViewById(R.id.et_phone_number_bayar_listrik)).setText("081299990000");
        inq.findViewById(R.id.btn_cek_tagihan_bayar_listrik).performClick();
        return open(nextActivity(inq));
    }

    private static void bayar(StrukActivity_ struk) {
        struk.findViewById(R.id.buttonBayar).performClick();
        waitUntil(() -> struk.findViewById(R.id.successText).getVisibility() == View.VISIBLE);
    }

    /** Waits for the list, lays it out and clicks the row showing the text (or the first row). */
    private static void klik(RecyclerView rv, String teks) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080 by 20000 px makes the RecyclerView create child views.
        // Without a layout, getChildCount would be 0, and only rows that fit in that height can be
        // found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (teks == null || berisi(row, teks)) {
                pencet(row);
                return;
            }
        }
        // Thrown when no laid-out row shows the text.
        throw new AssertionError("no row " + teks);
    }

    private static boolean berisi(View v, String teks) {
        // Depth-first search that is true as soon as any TextView in the subtree holds exactly the
        // text.
        if (v instanceof TextView && teks.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (berisi(((ViewGroup) v).getChildAt(i), teks)) return true;
        return false;
    }

    private static boolean pencet(View v) {
        // Clicks the first view, in depth-first order, that has a click listener, so a row whose
        // listener sits on an inner view is still clicked. Returns false when no view has a
        // listener.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (pencet(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static void tanpaStruk(Activity a) {
        // Drains every recorded start, and none may be the receipt screen. An empty queue passes.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            assertNotEquals(StrukActivity_.class.getName(), i.getComponent().getClassName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
