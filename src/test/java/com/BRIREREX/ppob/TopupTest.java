/*
 * Covers bank-transfer top-up for a logged-in agent: choose the first payment method, wait for two
 * banks, enter an amount, pick the second bank and process. Tests check the transfer detail
 * screen, an empty amount refused on the field, a second request showing the pending top-up in a
 * dialog whose cancel aborts it, cancelling from the detail screen, and the history entry.
 */
package com.BRIREREX.ppob;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.BRIREREX.ppob.Deposit.DepositActivity_;
import com.BRIREREX.ppob.Deposit.transferbank.TransferBank;
import com.BRIREREX.ppob.detailtransferbank.DetailTransferBankActivity;
import com.BRIREREX.ppob.historytopup.HistoryTopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopupTest extends ServerTestBase {

    /**
     * Set by transferBank; later clicks and statusTerakhir rely on it, so that helper must run
     * first in each test.
     */
    private MainActivity_ main;

    /** From the home card of a logged-in agent to the bank-transfer screen with the server's banks. */
    private TransferBank transferBank() {
        main = open(logIn());
        main.findViewById(R.id.rl_isi_saldo).performClick();
        DepositActivity_ deposit = open(nextActivity(main));
        RecyclerView pay = deposit.findViewById(R.id.rv_paylist);
        pay.getChildAt(0).performClick();
        TransferBank tb = open(nextActivity(deposit));
        RecyclerView banks = tb.findViewById(R.id.bank_chooser_list);
        // Waits on both the adapter count and the laid-out children, since rows are clicked by
        // child index.
        waitUntil(() -> banks.getAdapter().getItemCount() == 2 && banks.getChildCount() == 2);
        return tb;
    }

    private void minta(TransferBank tb, String nominal) {
        ((EditText) tb.findViewById(R.id.nominal_input)).setText(nominal);
        ((RecyclerView) tb.findViewById(R.id.bank_chooser_list)).getChildAt(1).performClick();
        tb.findViewById(R.id.btn_process).performClick();
    }

    private DetailTransferBankActivity detail(TransferBank tb, String nominal) {
        minta(tb, nominal);
        return open(nextActivity(tb));
    }

    private String teks(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void topUpByBankTransfer() {
        TransferBank tb = transferBank();
        main.findViewById(R.id.rl_deposit).performClick();
        assertEquals(DepositActivity_.class.getName(), nextActivity(main).getComponent().getClassName());
        DetailTransferBankActivity detail = detail(tb, "50000");
        assertEquals("7890001234", teks(detail, R.id.norek_akun_text));
        assertEquals("BANK MERDEKA", teks(detail, R.id.bank_label_transfer));
        // The amount shows with a dot as thousands separator, so 50000 appears as 50.000.
        assertTrue(teks(detail, R.id.nominal_transfer_text).contains("50.000"));
        assertTrue(teks(detail, R.id.time_limit_transfer_text).contains("pukul"));
        detail.findViewById(R.id.btn_lanjut_transfer).performClick();
        assertEquals(HistoryTopup.class.getName(), nextActivity(detail).getComponent().getClassName());
    }

    @Test
    public void emptyAmountIsNotSent() {
        TransferBank tb = transferBank();
        while (shadowOf(tb).getNextStartedActivity() != null) ;
        minta(tb, "");
        assertNotNull(((EditText) tb.findViewById(R.id.nominal_input)).getError());
        assertEquals(null, shadowOf(tb).getNextStartedActivity());
    }

    @Test
    public void secondRequestShowsPendingAndCancelAbortsIt() {
        TransferBank tb = transferBank();
        // The first request leaves a pending top-up of 50.000; the second, for 75000, opens a
        // dialog showing that pending amount instead of a new detail screen.
        DetailTransferBankActivity lama = detail(tb, "50000");
        minta(tb, "75000");
        Dialog d = dialogDengan(R.id.totalTopupText);
        assertEquals("50.000", ((TextView) d.findViewById(R.id.totalTopupText)).getText().toString());
        d.findViewById(R.id.cancel_pending_button).performClick();
        waitUntil(() -> "Dibatalkan".equals(statusTerakhir()));
        // The first detail screen can no longer cancel it: the server's refusal shows, and the screen stays.
        lama.findViewById(R.id.btn_batalkan_transfer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Tidak ada top up tertunda dengan nomor itu".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lama.isFinishing());
        // With nothing pending any more, repeating the 75000 request reaches a detail screen for
        // 75.000.
        DetailTransferBankActivity baru = detail(tb, "75000");
        assertTrue(teks(baru, R.id.nominal_transfer_text).contains("75.000"));
    }

    @Test
    public void detailCancelAbortsTopup() {
        DetailTransferBankActivity detail = detail(transferBank(), "50000");
        detail.findViewById(R.id.btn_batalkan_transfer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the detail screen after the server call returns; only
        // then is history checked.
        waitUntil(detail::isFinishing);
        assertEquals("Dibatalkan", statusTerakhir());
    }

    @Test
    public void topupHistoryShowsDetail() {
        detail(transferBank(), "50000");
        main.findViewById(R.id.rl_history_topup).performClick();
        HistoryTopup h = open(nextActivity(main));
        RecyclerView rv = h.findViewById(R.id.recycler_view_history_topup);
        waitUntil(() -> rv.getChildCount() == 1);
        assertTrue(visibleTexts(h).contains("Menunggu Pembayaran"));
        rv.getChildAt(0).performClick();
        Dialog d = dialogDengan(R.id.nomorRekTopupDetail);
        assertEquals("7890001234", ((TextView) d.findViewById(R.id.nomorRekTopupDetail)).getText().toString());
        assertEquals("Menunggu Pembayaran", ((TextView) d.findViewById(R.id.statusTopupDetail)).getText().toString());
    }

    /**
     * Polls until the latest dialog holds the given view, so an earlier dialog without it is not
     * returned.
     */
    private static Dialog dialogDengan(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The status the top-up history screen shows for the newest top-up. */
    private String statusTerakhir() {
        // Opened directly by an intent from main rather than by a click, so it works whatever
        // screen the test is on.
        HistoryTopup h = open(new Intent(main, HistoryTopup.class));
        RecyclerView rv = h.findViewById(R.id.recycler_view_history_topup);
        waitUntil(() -> rv.getChildCount() > 0);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.statusTopupText)).getText().toString();
    }
}
