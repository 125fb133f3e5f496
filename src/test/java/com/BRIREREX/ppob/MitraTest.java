/*
 * Robolectric tests for the partner screens reached from the home screen: the partner list with
 * its search filter, inviting a phone contact by SMS, sending balance to a partner and reading the
 * partner's bonus list. Each test checks its results against balances held by the stub server. The
 * helpers chain into one path: daftarMitra logs in, opens the list and waits for rows; anggota
 * opens a member by list position; kirim types an amount and sends it. Kontak is registered as the
 * contacts provider only in the invite test, so that test sees fixed contact rows.
 */
package com.BRIREREX.ppob;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.BRIREREX.ppob.AjakMitra.AjakMitraActivity_;
import com.BRIREREX.ppob.AjakMitra.AnggotaMitraActivity_;
import com.BRIREREX.ppob.AjakMitra.MitraUndangActivity_;
import com.BRIREREX.ppob.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MitraTest extends ServerTestBase {

    /** The phone's contacts: two rows for Siti (same number twice) and one for Dewi. */
    public static class Kontak extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The columns use the Phone contact id, display name and number keys, so code that
            // reads those columns by name finds them.
            MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{1, "Dewi Lestari", "+62 811-2233-4455"});
            c.addRow(new Object[]{2, "Siti Aminah", "0813-0000-0000"});
            c.addRow(new Object[]{2, "Siti Aminah", "0813 0000 0000"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private AjakMitraActivity_ daftarMitra() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_ajak_mitra).performClick();
        AjakMitraActivity_ mitra = open(nextActivity(main));
        ListView lv = mitra.findViewById(R.id.lv_mitra);
        // The list fills asynchronously, so the helper blocks until at least one row is present.
        waitUntil(() -> lv.getAdapter().getCount() > 0);
        return mitra;
    }

    private AnggotaMitraActivity_ anggota(AjakMitraActivity_ mitra, int posisi) {
        ListView lv = mitra.findViewById(R.id.lv_mitra);
        // With a null view, performItemClick still fires the list's item click listener for that
        // position. The id passed is the position as well.
        lv.performItemClick(null, posisi, posisi);
        return open(nextActivity(mitra));
    }

    private void kirim(AnggotaMitraActivity_ anggota, String nominal) {
        ((EditText) anggota.findViewById(R.id.nominalSaldo)).setText(nominal);
        anggota.findViewById(R.id.btnKirimSaldo).performClick();
    }

    @Test
    public void partnerList() {
        AjakMitraActivity_ mitra = daftarMitra();
        assertEquals(2, ((ListView) mitra.findViewById(R.id.lv_mitra)).getAdapter().getCount());
        assertTrue(visibleTexts(mitra).containsAll(java.util.Arrays.asList("Siti Aminah", "081300000000", "BANDUNG", "Agus Salim")));
        mitra.findViewById(R.id.rl_search).performClick();
        assertEquals(View.VISIBLE, mitra.findViewById(R.id.rl_toolbar_dua).getVisibility());
        ListView lv = mitra.findViewById(R.id.lv_mitra);
        EditText cari = mitra.findViewById(R.id.et_search);
        // Search trace: "0857" leaves one row, and "AGUS" matches "Agus Salim" regardless of case.
        // Clearing the text brings back both rows. Position 0 is then opened while the filter is
        // active and shows Agus, so item clicks follow the filtered adapter.
        cari.setText("0857");
        assertEquals(1, lv.getAdapter().getCount());
        cari.setText("AGUS");
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(visibleTexts(anggota(mitra, 0)).contains("Agus Salim"));
        cari.setText("");
        assertEquals(2, lv.getAdapter().getCount());
        mitra.findViewById(R.id.tv_urutkan).performClick();
        assertEquals("urutkan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePickedContactOpensSms() {
        // Registering Kontak under ContactsContract.AUTHORITY routes the app's contact queries to
        // its three fixed rows.
        Robolectric.buildContentProvider(Kontak.class).create(ContactsContract.AUTHORITY);
        AjakMitraActivity_ mitra = daftarMitra();
        mitra.findViewById(R.id.rl_contact).performClick();
        MitraUndangActivity_ undang = open(shadowOf(mitra).getNextStartedActivity());
        ListView kontak = undang.findViewById(R.id.contacts_list);
        waitUntil(() -> kontak.getAdapter() != null);
        // Three provider rows give two entries, so Siti's duplicate rows count once.
        assertEquals(2, kontak.getAdapter().getCount());
        ((SearchView) undang.findViewById(R.id.searchView)).setQuery("dewi", false);
        assertEquals(1, kontak.getAdapter().getCount());
        kontak.performItemClick(null, 0, 0);
        // Dewi's "+62 811-2233-4455" is expected as "081122334455": the +62 prefix becomes 0, and
        // spaces and dashes are dropped.
        assertEquals("081122334455", ((EditText) undang.findViewById(R.id.et_nomor)).getText().toString());
        undang.findViewById(R.id.btn_undang).performClick();
        Intent sms = nextActivity(undang);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:081122334455", sms.getDataString());
        // The SMS body must carry the referral code of the logged-in agent, M0001.
        assertTrue(sms.getStringExtra("sms_body").contains("kode referal M0001"));
    }

    @Test
    public void emptyNumberIsNotSent() {
        // The loop drains every activity start recorded while the screens opened. The final
        // assertion then sees only starts caused by the invite button.
        MitraUndangActivity_ undang = open(new Intent(daftarMitra(), MitraUndangActivity_.class));
        while (shadowOf(undang).getNextStartedActivity() != null) ;
        undang.findViewById(R.id.btn_undang).performClick();
        assertNotNull(((EditText) undang.findViewById(R.id.et_nomor)).getError());
        assertNull(shadowOf(undang).getNextStartedActivity());
    }

    @Test
    public void sendBalanceToPartner() {
        AnggotaMitraActivity_ anggota = anggota(daftarMitra(), 0);
        assertTrue(visibleTexts(anggota).contains("Siti Aminah"));
        kirim(anggota, "50000");
        // Trace: sending 50000 is expected to raise M0002 from 150000 to 200000 and to lower M0001
        // to 450000.
        waitUntil(() -> server.saldo("M0002") == 200000);
        assertEquals(450000, server.saldo("M0001"));
    }

    @Test
    public void partnerBonusTransactions() {
        AnggotaMitraActivity_ anggota = anggota(daftarMitra(), 1);
        ((android.support.v4.view.ViewPager) anggota.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The test waits until lv_bonus exists after page 1 is selected, and only then reads the
        // list.
        waitUntil(() -> anggota.findViewById(R.id.lv_bonus) != null);
        ListView bonus = anggota.findViewById(R.id.lv_bonus);
        assertEquals(4, bonus.getAdapter().getCount());
        bonus.performItemClick(null, 0, 0);
        // A click on row 0 toasts its amount, formatted with a dot as the thousands separator.
        assertEquals("Rp 40.003", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferAboveBalanceIsRefused() {
        AnggotaMitraActivity_ anggota = anggota(daftarMitra(), 0);
        // The balance is lowered after the member screen is open. ShadowToast.reset clears earlier
        // toasts, so the wait below sees only the refusal.
        server.setSaldo("M0001", 10000);
        ShadowToast.reset();
        kirim(anggota, "50000");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Saldo tidak mencukupi", ShadowToast.getTextOfLatestToast());
        // After the refusal, neither balance has moved.
        assertEquals(10000, server.saldo("M0001"));
        assertEquals(150000, server.saldo("M0002"));
    }

    @Test
    public void expiredSessionOpensLogin() throws IOException {
        MainActivity_ main = open(logIn());
        int port = server.port();
        // A new stub server is started on the same port, and the test expects it to reject the
        // session from logIn, which sends the partner screen to LoginActivity.
        server.stop();
        server = StubServer.start(port);
        main.findViewById(R.id.rl_ajak_mitra).performClick();
        AjakMitraActivity_ mitra = open(nextActivity(main));
        assertEquals(LoginActivity.class.getName(), nextActivity(mitra).getComponent().getClassName());
    }
}
