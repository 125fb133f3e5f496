/*
 * Checks that WebViewActivity loads a scheme-less link as a full http URL, and that the logged-in
 * home screen's slider shows three image pages and pages through them by itself.
 */
package com.BRIREREX.ppob;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.BRIREREX.ppob.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeWebSliderTest extends ServerTestBase {

    @Test
    public void webViewOpensLinkWithScheme() {
        // As HomeFragment.loadWebView starts it, with a link without a scheme.
        String link = server.url().replace("http://", "");
        // The link is passed under the extra key-url_result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("key-url_result", link);
        WebViewActivity web = open(intent);
        assertEquals(server.url(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void homeSliderPagesThroughImages() {
        // sliderIndex is static, so it is reset before the home screen is built; a value left by
        // an earlier test could otherwise start the pager away from page 0.
        HomeFragment.sliderIndex = 0;
        MainActivity_ main = open(logIn());
        ViewPager pager = main.findViewById(R.id.menuViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((SliderAdapter) pager.getAdapter()).getItem(0) instanceof ContentSliderFragment_);
        assertNotNull(((ImageView) pager.findViewById(R.id.contentSlider)).getDrawable());
        assertEquals(View.GONE, main.findViewById(R.id.socmedLayout).getVisibility());
        // Nothing touches the pager, so leaving page 0 shows the slider advances on its own.
        waitUntil(() -> pager.getCurrentItem() != 0);
    }
}
