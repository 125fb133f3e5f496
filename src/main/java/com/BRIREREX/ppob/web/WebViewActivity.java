package com.BRIREREX.ppob.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.BRIREREX.ppob.R;

/**
 * Opens the address given in "key-url_result"; an address without a scheme gets "http://".
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String KEY_URL_RESULT = "key-url_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra(KEY_URL_RESULT);
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        // Links followed inside the page stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
