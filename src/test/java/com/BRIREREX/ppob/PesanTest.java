/*
 * Checks the message flow from a logged-in home screen: open the message list, wait for three
 * messages from the server, then tap the first to reach its detail screen.
 */
package com.BRIREREX.ppob;

import android.widget.ListView;

import com.BRIREREX.ppob.Pesan.PesanActivity_;
import com.BRIREREX.ppob.Pesan.PesanDetailActivity_;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PesanTest extends ServerTestBase {

    @Test
    public void listsMessagesAndOpensDetail() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_pesan).performClick();
        PesanActivity_ pesan = open(nextActivity(main));
        ListView lv = pesan.findViewById(R.id.lv_pesan);
        // The list fills from a server call, so the looper is driven until exactly three rows
        // exist; any other count keeps this waiting until the timeout.
        waitUntil(() -> lv.getChildCount() == 3);
        assertTrue(visibleTexts(pesan).containsAll(Arrays.asList("Bonus agen", "Jadwal pemeliharaan", "Selamat datang")));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        PesanDetailActivity_ detail = open(nextActivity(pesan));
        assertTrue(visibleTexts(detail).contains("Budi Santoso"));
    }
}
