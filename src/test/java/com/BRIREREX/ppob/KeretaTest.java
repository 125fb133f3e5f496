/*
 * Drives the train ticket flow the way a user would, from the home screen's travel card through
 * search, passenger forms, seat map, booking, payment, history and ticket detail. It checks both
 * what the screens show and the balance the server keeps. search yields a KeretaSearchActivity,
 * buy and buying open the booking screen from a result row, booked and book carry it to the
 * summary, and paid pays from the balance. Each screen started for a result goes through pick,
 * which opens it, lets a lambda fill it, waits for it to finish and hands its result back, so
 * these steps must run in that order. The main looper is idled after clicks so posted work runs
 * before the next check.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIREREX.ppob.CustomLayout.SeatMapView;
import com.BRIREREX.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.BRIREREX.ppob.Kereta.BuyProcessKAIActivity;
import com.BRIREREX.ppob.Kereta.DetailTransaksiActivity;
import com.BRIREREX.ppob.Kereta.FragmentKai.PilihKursiFragment;
import com.BRIREREX.ppob.Kereta.KeretaSearchActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeretaTest extends ServerTestBase {

    @Test
    public void bookAndPayWithBalanceOpensTicketHistory() {
        HistoryTransaksiActivity_ h = paid();
        ViewPager pager = h.findViewById(R.id.viewpager);
        // After paying, the history screen opens on the tab titled Tiket rather than its first
        // tab.
        assertEquals("Tiket", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertTrue(visibleTexts(h).contains("ARGO PARAHYANGAN"));
    }

    @Test
    public void searchRefusesSameStationTooSoonAndMoreInfants() {
        // search returns null when the search screen never starts; its arguments are tab, origin,
        // destination, days ahead, adults and infants, and each refusal leaves a toast.
        assertNull(search(0, "GMR", "GMR", 1, 1, 0));
        assertEquals("Stasiun asal tidak boleh sama dengan stasiun tujuan", ShadowToast.getTextOfLatestToast());
        // Zero days ahead is today, which is refused as less than six hours away.
        assertNull(search(0, "GMR", "BD", 0, 1, 0));
        assertEquals("Pencarian Kereta minimal 6 jam dari.", ShadowToast.getTextOfLatestToast());
        // Two infants against one adult is refused.
        assertNull(search(0, "GMR", "BD", 1, 1, 2));
        assertEquals("Jumlah bayi tidak lebih dari jumlah dewasa.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soldOutTrainIsGreyed() {
        // The YK to SGU search lists the sold-out train; its status label shows, and tapping its
        // card gives a toast instead of opening a booking.
        KeretaSearchActivity s = search(0, "YK", "SGU", 1, 1, 0);
        View row = row(s.findViewById(R.id.listTiketKereta), "Sancaka (21)");
        assertEquals(View.VISIBLE, row.findViewById(R.id.statusTicket).getVisibility());
        row.findViewById(R.id.card_view_ticket).performClick();
        assertEquals("Kursi habis.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passengerFormRefusesDuplicatesAndSavesAnEdit() {
        // Two adults and one infant give three rows in infoPenumpangListLayout: adults at 0 and 1,
        // the infant at 2.
        BuyProcessKAIActivity buy = buy(search(0, "GMR", "BD", 1, 2, 1), "Ekonomi (C)");
        // Only row 0 is filled here, as Penumpang 0 with ID 327301000000.
        fillData(buy, 1);
        ((ViewGroup) buy.findViewById(R.id.infoPenumpangListLayout)).getChildAt(2).performClick();
        // The infant form hides the adult fields, so passenger fills only the name and birth date
        // there.
        pick(buy, (Activity infant) -> passenger(infant, "Bayi Penumpang", ""));
        ((ViewGroup) buy.findViewById(R.id.infoPenumpangListLayout)).getChildAt(1).performClick();
        // The second adult's form first reuses row 0's name, then a new name with row 0's ID; both
        // are refused and the form stays open.
        Activity p = open(nextActivity(buy));
        passenger(p, "Penumpang 0", "327301000009");
        assertEquals("Nama tidak boleh sama dalam 1 pesanan", ShadowToast.getTextOfLatestToast());
        passenger(p, "Penumpang 1", "327301000000");
        assertEquals("Nomor ID tidak boleh sama dalam 1 pesanan", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        ((ViewGroup) buy.findViewById(R.id.infoPenumpangListLayout)).getChildAt(0).performClick();
        // Reopening row 0 and saving it unchanged must close the form, so a passenger keeping
        // their own name and ID is not counted as a duplicate.
        pick(buy, (Activity edit) -> click(edit, R.id.simpanButton));
    }

    @Test
    public void cancelWithReasonFreesTheSeat() {
        KeretaSearchActivity s = search(0, "GMR", "BD", 1, 1, 0);
        BuyProcessKAIActivity buy = book(s, "2B");
        shadowOf(buy).clickMenuItem(R.id.menu_cancel_book);
        // The first negative button answers the confirm dialog and brings up the reason dialog;
        // the second sends the cancellation once the reason is typed.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_alasan)).setText("Ganti jadwal");
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // Booking 2B again in a new search only succeeds if the cancellation freed it.
        book(search(0, "GMR", "BD", 1, 1, 0), "2B");
    }

    @Test
    public void seatTakenByABookingCannotBePickedAndADroppedSeatIsNotBooked() {
        // 3C is booked and left unpaid, so it shows as taken in the next search's seat map.
        book(search(0, "GMR", "BD", 1, 1, 0), "3C");
        KeretaSearchActivity s = search(0, "GMR", "BD", 1, 1, 0);
        // The class row shows a fare of 150.000, while the booking total checked elsewhere is
        // 157.500.
        assertTrue(texts(row(s.findViewById(R.id.listTiketKereta), "Eksekutif (A)")).contains("Rp 150.000"));
        BuyProcessKAIActivity buy = buy(s, "Eksekutif (A)");
        fillData(buy, 1);
        View carriage = seatMap(buy);
        // Tapping the taken seat is refused with a toast.
        tapSeat(carriage, "3C");
        assertEquals("Kursi tidak dapat dipilih.", ShadowToast.getTextOfLatestToast());
        // One seat too many, then the first one dropped again: the other seat is the one booked.
        for (String seat : new String[] {"2A", "2B", "2A"}) tapSeat(carriage, seat);
        click(buy, R.id.buttonLanjutPemesanan);
        assertTrue(text(buy, R.id.nomor_kursi).endsWith("/2B"));
    }

    @Test
    public void turnedScreenRebuildsTheBookingSteps() {
        // buying keeps the controller so the booking screen can be recreated, as on a turned
        // screen.
        ActivityController<BuyProcessKAIActivity> c = buying(search(0, "GMR", "BD", 1, 1, 0), "Eksekutif (A)");
        // The first recreate comes before any data is entered; booked then works on the new
        // instance that c.get() returns.
        c.recreate();
        booked(c.get(), "2C");
        // After recreating on the summary step, the fragment tagged as the data step must be the
        // visible one.
        c.recreate();
        idle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag(BuyProcessKAIActivity.Companion.getTAG_ISI_DATA()).isVisible());
    }

    @Test
    public void balanceTooShortWarnsAndTransferShowsItsInfo() {
        // With 100.000 in the account, the 157.500 total cannot be paid from the balance.
        server.setSaldo("M0001", 100000);
        BuyProcessKAIActivity buy = book(search(0, "GMR", "BD", 1, 1, 0), "4D");
        click(buy, R.id.pilihMetodePembayaranButton);
        waitUntil(() -> text(buy, R.id.saldo_label).startsWith("Sisa Saldo"));
        click(buy, R.id.bayarDenganSaldoLayout);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Saldo anda tidak cukup"));
        click(buy, R.id.transferBankLayout);
        assertTrue(buy.getSupportFragmentManager().findFragmentByTag(BuyProcessKAIActivity.Companion.getTAG_TRANSFER_INFO()).isVisible());
        assertEquals("Rp 157.500", text(buy, R.id.totalBayar));
        // Neither the refused balance payment nor choosing transfer moves any money.
        assertEquals(100000, server.saldo("M0001"));
    }

    @Test
    public void railinkTabSearchesAndMapsSeatsFromTheServer() {
        // Tab 1 searches SUDB to BST, and the seat is booked in class Eksekutif (S) instead of the
        // default.
        KeretaSearchActivity s = search(1, "SUDB", "BST", 1, 1, 0);
        assertTrue(visibleTexts(s).contains("Ka Bandara (RL1)"));
        book(s, "1A", "Eksekutif (S)");
    }

    @Test
    public void ticketDetailShowsQrAndShares() throws Exception {
        // Picasso keeps the instance an earlier test's app made; this app gets its own, as a fresh start would.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so null is passed as the object it is set on.
        singleton.set(null, null);
        HistoryTransaksiActivity_ h = paid();
        row(h.findViewById(R.id.rv_history_ticketing), "ARGO PARAHYANGAN").findViewById(R.id.cardview_history_ticket).performClick();
        DetailTransaksiActivity d = open(nextActivity(h));
        // The booking code and the QR image both load after the screen opens, so each is awaited.
        waitUntil(() -> text(d, R.id.kodebooking_text).startsWith("KB"));
        waitUntil(() -> ((ImageView) d.findViewById(R.id.qrcode_image)).getDrawable() != null);
        shadowOf(d).clickMenuItem(R.id.share_menu);
        // Sharing starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(d).getNextStartedActivity().getAction());
    }

    // ---- the steps a person takes ----

    /** Books seat 1A, pays it with the balance and returns the history screen it opens. */
    private HistoryTransaksiActivity_ paid() {
        BuyProcessKAIActivity buy = book(search(0, "GMR", "BD", 1, 1, 0), "1A");
        click(buy, R.id.pilihMetodePembayaranButton);
        // Payment is read only once the balance label shows Sisa Saldo, meaning the balance has
        // loaded.
        waitUntil(() -> text(buy, R.id.saldo_label).startsWith("Sisa Saldo"));
        assertEquals("Rp 157.500", text(buy, R.id.totalPembayaran));
        click(buy, R.id.bayarDenganSaldoLayout);
        // The balance option starts a confirm screen for a result; pick taps its pay button there
        // and returns the result to buy.
        pick(buy, (Activity bayar) -> click(bayar, R.id.bayarDenganSaldo));
        // The account starts at 500.000 and the total is 157.500, so 342.500 must remain.
        assertEquals(500000 - 157500, server.saldo("M0001"));
        Intent history = nextActivity(buy);
        // Paying finishes the booking screen and starts the history screen.
        assertTrue(buy.isFinishing());
        HistoryTransaksiActivity_ h = open(history);
        // The booking's status Issued shows once the history list has loaded.
        waitUntil(() -> visibleTexts(h).contains("Issued"));
        return h;
    }

    private static BuyProcessKAIActivity book(KeretaSearchActivity s, String seat) {
        // Class Eksekutif (A) is used when none is given.
        return book(s, seat, "Eksekutif (A)");
    }

    /** Takes the class's row, fills one adult, picks the seat and books; returns the screen on its summary. */
    private static BuyProcessKAIActivity book(KeretaSearchActivity s, String seat, String kelas) {
        return booked(buy(s, kelas), seat);
    }

    private static BuyProcessKAIActivity booked(BuyProcessKAIActivity buy, String seat) {
        fillData(buy, 1);
        pickSeats(buy, seat);
        // Only the part after the slash is checked, e.g. a label ending in /1A for seat 1A.
        assertTrue(text(buy, R.id.nomor_kursi).endsWith("/" + seat));
        click(buy, R.id.lanjutKePembayaranButton);
        // The summary fragment is added after the booking call, so its tag is awaited, then the
        // looper is idled so its views show.
        waitUntil(() -> buy.getSupportFragmentManager().findFragmentByTag(BuyProcessKAIActivity.Companion.getTAG_SUMMARY_FRAGMENT()) != null);
        idle();
        assertTrue(visibleTexts(buy).toString(), visibleTexts(buy).stream().anyMatch(t -> t.startsWith("Kursi : ") && t.endsWith(" / " + seat)));
        return buy;
    }

    /**
     * Casts to the support AlertDialog, whose getButton takes a DialogInterface button constant.
     */
    private static void dialogButton(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** From the home screen's travel card: picks the route, a date days ahead and the passengers on one tab, then searches. */
    private KeretaSearchActivity search(int tab, String from, String to, int days, int adults, int infants) {
        MainActivity main = open(logIn());
        main.findViewById(R.id.rl_click_travelling).performClick();
        TicketingActivity t = open(nextActivity(main));
        ViewPager vp = t.findViewById(R.id.vp_ticketing_activity);
        vp.setCurrentItem(tab);
        idle();
        // The tab fragment's view exists only after the pager has shown that tab, hence the idle
        // after setCurrentItem.
        View page = ((TicketingActivity.FragmentAdapter) vp.getAdapter()).getItem(tab).getView();
        page.findViewById(R.id.tv_kota_asal).performClick();
        // Each picker is started for a result from TicketingActivity, so pick returns the choice
        // to it.
        pick(t, (Activity list) -> station(list, from));
        page.findViewById(R.id.tv_kota_tujuan).performClick();
        pick(t, (Activity list) -> station(list, to));
        page.findViewById(R.id.tv_date_kereta).performClick();
        pick(t, (Activity p) -> day(p, days));
        page.findViewById(R.id.tv_jml_penumpang).performClick();
        idle();
        // The passenger sheet is found by its tag string exactly as spelled.
        View sheet = t.getSupportFragmentManager().findFragmentByTag("bootom sheet").getView();
        // The adult loop starts at 1, so an adults value of 1 taps nothing and keeps the sheet's
        // starting count; infants are added from zero.
        for (int i = 1; i < adults; i++) sheet.findViewById(R.id.dewasaView).findViewById(R.id.upButton).performClick();
        for (int i = 0; i < infants; i++) sheet.findViewById(R.id.bayiView).findViewById(R.id.upButton).performClick();
        sheet.findViewById(R.id.setPenumpangButton).performClick();
        idle();
        page.findViewById(R.id.buttonSearchKAI).performClick();
        // A refused search starts nothing, and the null read here makes search return null.
        Intent next = shadowOf(t).getNextStartedActivity();
        if (next == null) return null;
        KeretaSearchActivity s = open(next);
        // A search can have no results, so either a non-empty ticket list or the visible empty
        // view ends the wait.
        waitUntil(() -> !s.getDisplayTicketList().isEmpty() || s.findViewById(R.id.emptyListKeretaView).getVisibility() == View.VISIBLE);
        idle();
        return s;
    }

    private static void station(Activity list, String code) {
        // Stations arrive after the list screen opens, so the row is only looked for once the list
        // has items.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.listStation)).getAdapter().getItemCount() > 0);
        row(list.findViewById(R.id.listStation), code).findViewById(R.id.card_stasiun_list).performClick();
    }

    /** Taps the day some days from now on the calendar. */
    private static void day(Activity p, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        com.prolificinteractive.materialcalendarview.MaterialCalendarView cal = p.findViewById(R.id.calendarView);
        // Moving the calendar to the target month makes that day's cell exist before the cells are
        // searched.
        cal.setCurrentDate(c);
        idle();
        for (View v : all(cal)) {
            try {
                if (!(v instanceof CheckedTextView)) continue;
                // Day cells are found by calling their getDate through reflection and comparing it
                // with CalendarDay.from of the target; isShown skips matching cells that are not
                // displayed.
                Method m = v.getClass().getMethod("getDate");
                m.setAccessible(true);
                if (CalendarDay.from(c).equals(m.invoke(v)) && v.isShown()) {
                    v.performClick();
                    return;
                }
            } catch (ReflectiveOperationException e) {
                // Reflection failures become AssertionErrors so they fail the test like the other
                // checks.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no day " + c.getTime());
    }

    /** Taps the search result row showing the class, e.g. "Eksekutif (A)", and opens the booking screen. */
    private static BuyProcessKAIActivity buy(KeretaSearchActivity s, String kelas) {
        return buying(s, kelas).get();
    }

    private static ActivityController<BuyProcessKAIActivity> buying(KeretaSearchActivity s, String kelas) {
        row(s.findViewById(R.id.listTiketKereta), kelas).findViewById(R.id.card_view_ticket).performClick();
        // The booking screen is built from the intent the search screen started and taken through
        // setup, so it is created, started and resumed.
        return Robolectric.buildActivity(BuyProcessKAIActivity.class, nextActivity(s)).setup();
    }

    /** Fills the contact and each passenger (adults first). */
    private static void fillData(BuyProcessKAIActivity buy, int passengers) {
        click(buy, R.id.info_kontak_layout);
        pick(buy, (Activity k) -> {
            type(k, R.id.namaKontak, "Siti Aminah");
            type(k, R.id.nomorKontak, "081211112222");
            type(k, R.id.emailKontak, "siti@contoh.id");
            click(k, R.id.simpanDataKontak);
        });
        for (int i = 0; i < passengers; i++) {
            int n = i;
            ((ViewGroup) buy.findViewById(R.id.infoPenumpangListLayout)).getChildAt(i).performClick();
            // Passenger n gets the name Penumpang n and ID 32730100000n, e.g. 327301000001 for n =
            // 1, so rows differ in both; IDs stay 12 digits only while passengers is under 10.
            pick(buy, (Activity p) -> passenger(p, "Penumpang " + n, "32730100000" + n));
        }
    }

    private static void passenger(Activity p, String nama, String noid) {
        type(p, R.id.namaPenumpangInput, nama);
        // Adult fields are filled only when the adult container shows; the phone takes the ID's
        // last four digits, so 327301000001 gives 081200000001.
        if (p.findViewById(R.id.dewasa_container).getVisibility() == View.VISIBLE) {
            type(p, R.id.noHpPenumpangInput, "08120000" + noid.substring(noid.length() - 4));
            type(p, R.id.emailInput, "p@contoh.id");
            type(p, R.id.nomorIdInput, noid);
        }
        click(p, R.id.tanggalLahirPenumpang);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate changes the picker and the positive button confirms it; the month argument is
        // zero-based.
        d.updateDate(1990, 0, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(p, R.id.simpanButton);
    }

    /** Opens the seat map, taps the seats on the first carriage and confirms. */
    private static void pickSeats(BuyProcessKAIActivity buy, String... seats) {
        View carriage = seatMap(buy);
        for (String seat : seats) tapSeat(carriage, seat);
        click(buy, R.id.buttonLanjutPemesanan);
    }

    /** Opens the seat map and returns its first carriage. */
    private static View seatMap(BuyProcessKAIActivity buy) {
        click(buy, R.id.buttonLanjutPilihKursi);
        PilihKursiFragment f = (PilihKursiFragment) buy.getSupportFragmentManager().findFragmentByTag(BuyProcessKAIActivity.Companion.getTAG_PILIH_KURSI());
        // Waits until the seat pager has at least one carriage page whose view has been built.
        waitUntil(() -> f.getAdapter() != null && f.getAdapter().getCount() > 0 && f.getAdapter().getItem(0).getView() != null);
        return f.getAdapter().getItem(0).getView();
    }

    private static void tapSeat(View carriage, String seat) {
        // Every seat view with that label is clicked, not just the first found.
        for (View v : all(carriage))
            if (v instanceof SeatMapView && seat.equals(((SeatMapView) v).getSeatLabel())) v.performClick();
        idle();
    }

    // ---- helpers ----

    /** Opens the screen the activity started for a result, lets act work it, and hands its result back. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> void pick(Activity from, Consumer<T> act) {
        // started is kept so the result can be matched to its request in receiveResult.
        Intent started = nextActivity(from);
        T picker = open(started);
        act.accept(picker);
        try {
            waitUntil(picker::isFinishing);
        } catch (AssertionError e) {
            // A failed wait is rethrown with the latest toast and the picker's visible texts, to
            // show what the screen displayed when it stayed open.
            throw new AssertionError(ShadowToast.getTextOfLatestToast() + " " + visibleTexts(picker));
        }
        // The picker's result code and data are handed back to from by hand, then the looper is
        // idled so from handles them.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to i and laying out again makes a holder for position i exist; positions
            // outside the laid-out area have none.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // The text must equal a whole shown label, not just contain it.
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError("no row " + text);
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Keeps empty texts but only views that are shown, in depth-first order.
        for (View c : all(v)) if (c instanceof TextView && c.isShown()) out.add(((TextView) c).getText().toString());
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click runs the work the click posted before the next step looks at the
        // screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
