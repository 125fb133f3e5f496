/*
 * Drives the support screen from the home card: a suggestion and a complaint are sent from their
 * tabs and acknowledged by toasts, and the third tab moves the pager. An empty suggestion is
 * stopped on the field without any new toast.
 */
package com.BRIREREX.ppob;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.BRIREREX.ppob.Support.SupportActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SupportTest extends ServerTestBase {

    private static SupportActivity_ support() {
        MainActivity_ main = open(logIn());
        main.findViewById(R.id.rl_support).performClick();
        return open(nextActivity(main));
    }

    @Test
    public void sendSuggestionAndComplaint() {
        SupportActivity_ s = support();
        ((EditText) s.findViewById(R.id.et_saran)).setText("Tambah voucher game");
        s.findViewById(R.id.buttonKirimSaran).performClick();
        waitUntil(() -> "Saran anda sudah masuk dalam database kami, terima kasih.".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) s.findViewById(R.id.tabs)).getTabAt(1).select();
        ((EditText) s.findViewById(R.id.et_komplain)).setText("Token PLN belum masuk");
        s.findViewById(R.id.buttonSubmitKomplain).performClick();
        // Only the start of the complaint toast is fixed; valueOf turns a missing toast into the
        // text null, so startsWith never throws.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Komplain anda sudah masuk"));
        ((TabLayout) s.findViewById(R.id.tabs)).getTabAt(2).select();
        assertEquals(2, ((ViewPager) s.findViewById(R.id.viewpagerSupport)).getCurrentItem());
    }

    @Test
    public void emptySuggestionIsNotSent() {
        SupportActivity_ s = support();
        // The count is taken before the click; an unchanged count afterwards shows that no
        // response toast appeared.
        int toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.buttonKirimSaran).performClick();
        waitUntil(() -> true);
        assertEquals("Silahkan isi saran anda.", ((EditText) s.findViewById(R.id.et_saran)).getError().toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
