/*
 * Logs an agent in against the test server and checks each history screen reached from the home
 * screen's drawer. These are the transaction tabs with their status colours, the pending-row menu,
 * the ticket tab, balance mutations, commission refresh, an empty history for another account and
 * the return to login when the session is unknown. Most tests follow the same path: open the
 * screen through drawer, find a tab's list with list, wait for the server data to arrive, lay the
 * list out, then read its rows as flat text lists with texts.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.BRIREREX.ppob.Connection.ApiConnection;
import com.BRIREREX.ppob.HistoryDeposit.HistoryDepositActivity_;
import com.BRIREREX.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.BRIREREX.ppob.Kereta.DetailTransaksiActivity;
import com.BRIREREX.ppob.Login.LoginActivity;
import com.BRIREREX.ppob.Pulsa.Model.BeliPulsaBody;
import com.BRIREREX.ppob.Pulsa.PulsaStrukActivity_;
import com.BRIREREX.ppob.Support.SupportActivity_;
import com.BRIREREX.ppob.base.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ServerTestBase {

    @Test
    public void transactionHistoryListsPurchasesAndPaymentsByStatus() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.historyTransaksiMenu).performClick();
        // Clicking the menu item is only checked by the class name on the next started intent; the
        // screen itself is opened afterwards through the drawer item.
        assertEquals(HistoryTransaksiActivity_.class.getName(), nextActivity(main).getComponent().getClassName());
        HistoryTransaksiActivity_ h = drawer(main, R.id.rl_history_transaksi);
        // Tabs 0 and 1 hold lists with the same id, lv_history_transaksi_sukses, so list finds
        // each one inside its own tab fragment's view by tab index.
        RecyclerView beli = list(h, 0), bayar = list(h, 1);
        // The lists fill from the server after the screen opens, so both counts are awaited before
        // any row is read.
        waitUntil(() -> beli.getAdapter().getItemCount() == 3 && bayar.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its row views only during layout; without this step getChildAt
        // would have no rows to return.
        layout(beli, bayar);
        // texts walks the row depth-first and drops empty labels, so the expected list follows the
        // layout's order of non-empty texts.
        assertEquals(List.of("Pembelian INDOSAT 10.000", "pending", "I10", "085655556666", "Rp 11.000", "2024-06-03 11:30:00"), texts(beli.getChildAt(0)));
        // Each status word is checked together with its colour: pending, failed, valid and refund
        // each map to a different colour resource.
        assertStatus(beli, 0, "pending", R.color.color4);
        assertStatus(beli, 1, "failed", R.color.red_price);
        assertStatus(beli, 2, "valid", R.color.bpjs);
        assertStatus(bayar, 0, "refund", R.color.blue_normal);
        assertEquals("Pembayaran PDAM KOTA BANDUNG MEI 2024", texts(bayar.getChildAt(1)).get(0));
    }

    @Test
    public void pendingRowOffersComplaintAndReceipt() {
        HistoryTransaksiActivity_ h = drawer(open(logIn()), R.id.rl_history_transaksi);
        ((ViewPager) h.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling after the tab switch lets the pager build tab 2's fragment, where the pending
        // ListView lives.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = h.findViewById(R.id.lv_history_transaksi_pending);
        // The row is built straight from the adapter, so it is read without the ListView laying it
        // out; position 1 is the second pending entry.
        assertEquals(List.of("Rp 70.003", "BCA", "09:55 PM"), texts(rows.getAdapter().getView(1, null, rows)));
        // Menu item 1 starts the complaint screen with the extra komplain set to 1, which makes
        // SupportActivity_ open on its page 1.
        pilih(h, 1);
        Intent komplain = nextActivity(h);
        assertEquals(1, komplain.getIntExtra("komplain", 0));
        SupportActivity_ support = open(komplain);
        assertEquals(1, ((ViewPager) support.findViewById(R.id.viewpagerSupport)).getCurrentItem());
        // Menu item 2 on the same first row starts the receipt screen instead.
        pilih(h, 2);
        assertTrue(open(nextActivity(h)) instanceof PulsaStrukActivity_);
    }

    @Test
    public void ticketTabListsBookingsAndOpensDetail() throws Exception {
        MainActivity_ main = open(logIn());
        // The travel date is tomorrow in yyyyMMdd form, so the booking is always for a future day
        // whatever day the test runs.
        String tanggal = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // The book-train request carries the session id stored at login, so the server records one
        // booking for this agent without going through the booking screens.
        String pesan = "{\"page\":\"tiket-kereta-api\",\"function\":\"book-train\",\"sessionid\":\"" + new PrefUtils().getSessionId()
                + "\",\"param\":{\"noka\":\"7\",\"asal\":\"GMR\",\"tujuan\":\"BD\",\"date\":\"" + tanggal + "\",\"subclass\":\"C\","
                + "\"pax_dewasa\":[{\"nama\":\"Budi\",\"noid\":\"3273000000000001\"}],\"customer\":{\"nama\":\"Budi\",\"nohp\":\"081200000000\"}}}";
        // The response is closed unread; only the booking it leaves on the server matters here.
        new OkHttpClient().newCall(new Request.Builder().url(server.url())
                .post(RequestBody.create(MediaType.parse("application/json"), pesan)).build()).execute().close();
        HistoryTransaksiActivity_ h = drawer(main, R.id.rl_history_transaksi);
        ((ViewPager) h.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Idling after switching to tab 4 lets the ticket tab's fragment and its list exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = h.findViewById(R.id.rv_history_ticketing);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        List<String> row = texts(rv.getChildAt(0));
        // The countdown text changes with time, so only its prefix is matched; the row's texts are
        // the failure message.
        assertTrue(row.toString(), row.containsAll(List.of("ARGO PARAHYANGAN", "Rp 97.500", "JAKARTA - BANDUNG"))
                && row.stream().anyMatch(t -> t.startsWith("Sisa waktu pembayaran")));
        rv.getChildAt(0).findViewById(R.id.cardview_history_ticket).performClick();
        assertEquals(DetailTransaksiActivity.class.getName(), nextActivity(h).getComponent().getClassName());
    }

    @Test
    public void balanceMutationsShowAmountsAndBalanceAfter() {
        HistoryDepositActivity_ d = drawer(open(logIn()), R.id.rl_history_saldo);
        RecyclerView rv = d.findViewById(R.id.rv_history_saldo);
        // Six balance mutations are expected, newest first.
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        layout(rv);
        // Row 0 adds 52.500 and ends at 500.000; row 1 below it ends at 447.500, and 447.500 +
        // 52.500 = 500.000, so each row shows the balance after its own change.
        assertEquals(List.of("Refund BPJS KESEHATAN 8888801234567890", "+ Rp 52.500", "Saldo Rp 500.000", "2024-06-05 14:10:00"), texts(rv.getChildAt(0)));
        assertEquals("- Rp 52.500", texts(rv.getChildAt(1)).get(1));
        assertEquals("Saldo Rp 447.500", texts(rv.getChildAt(1)).get(2));
    }

    @Test
    public void commissionHistoryRefreshesOnPull() throws Exception {
        HistoryKomisiActivity_ k = drawer(open(logIn()), R.id.rl_history_komisi);
        RecyclerView rv = k.findViewById(R.id.recyclerKomisi);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        BeliPulsaBody body = new BeliPulsaBody();
        BeliPulsaBody.BeliParam p = new BeliPulsaBody.BeliParam();
        p.setProduk("1001");
        p.setMsisdn("081299990000");
        body.setParam(p);
        // Buying a voucher through the API client directly gives the server one more commission
        // entry, taking the list from 2 to 3 once it reloads.
        ApiConnection.getBeliVoucher().beliVoucher(body).execute();
        SwipeRefreshLayout swipe = k.findViewById(R.id.swipeKomisiLayout);
        // No swipe gesture is simulated; the refresh listener is read from SwipeRefreshLayout's
        // private field and called directly, running the same reload a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        layout(rv);
        // Only the first three texts are compared, and the new commission is expected as the top
        // row.
        assertEquals(List.of("Komisi TELKOMSEL 10.000", "Pembelian", "Rp 150"), texts(rv.getChildAt(0)).subList(0, 3));
    }

    @Test
    public void agentWithoutTransactionsSeesEmptyHistory() {
        // This agent logs in through the login screen itself instead of logIn, with an account
        // that has no transactions.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("081300000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_masuk).performClick();
        HistoryTransaksiActivity_ h = drawer(open(nextActivity(login)), R.id.rl_history_transaksi);
        // Tab 0's fragment view is read through the pager's adapter to reach its swipe layout and
        // empty label.
        View tab = ((TabPagerAdapter) ((ViewPager) h.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        SwipeRefreshLayout swipe = tab.findViewById(R.id.history_pembelian_swipe);
        // Waiting for the refresh indicator to stop marks the end of the load; a count of 0 alone
        // would already hold before any reply arrived.
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(0, list(h, 0).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyListLabel).getVisibility());
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        MainActivity_ main = open(logIn());
        // A new server is started on the same port after the old one stops, so it did not issue
        // the session logIn obtained, and opening history must lead to LoginActivity.
        int port = server.port();
        server.stop();
        server = StubServer.start(port);
        HistoryTransaksiActivity_ h = drawer(main, R.id.rl_history_transaksi);
        assertEquals(LoginActivity.class.getName(), nextActivity(h).getComponent().getClassName());
    }

    /** Clicks a drawer item of the home screen and opens the screen it starts. */
    private static <T extends Activity> T drawer(MainActivity_ main, int id) {
        main.findViewById(id).performClick();
        // The cast to T is unchecked; a caller expecting the wrong screen type fails at its own
        // assignment.
        return open(nextActivity(main));
    }

    /**
     * The tab's fragment must already have a view; list reads it through the pager's adapter, not
     * through the pager's children.
     */
    private static RecyclerView list(HistoryTransaksiActivity_ h, int tab) {
        ViewPager pager = h.findViewById(R.id.viewpager);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv_history_transaksi_sukses);
    }

    /** Taps the first pending row and picks an action from the menu it shows. */
    private static void pilih(HistoryTransaksiActivity_ h, int item) {
        ListView rows = h.findViewById(R.id.lv_history_transaksi_pending);
        // A fresh view for position 0 is passed to performItemClick; the item click shows the
        // action menu as a dialog.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The action is chosen by menu position, and idling lets the started activity be recorded
        // before the caller reads it.
        menu.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The expected colour is resolved through ContextCompat, so the check compares actual colour
     * values, not resource ids.
     */
    private static void assertStatus(RecyclerView rv, int row, String status, int colour) {
        TextView t = rv.getChildAt(row).findViewById(R.id.status_text);
        assertEquals(status, t.getText().toString());
        assertEquals(ContextCompat.getColor(rv.getContext(), colour), t.getCurrentTextColor());
    }

    private static void layout(View... views) {
        for (View v : views) {
            // Exact 1080 by 1920 specs give the list room for all its expected rows after layout.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Empty labels are skipped but hidden ones are kept, so indices used by the tests count
        // only views that have text.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
