package com.brabedex.xingfan.lib.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowseWebViewClient extends WebViewClient {


    final BrowseActivity activity;

    BrowseWebViewClient(BrowseActivity paramBrowseActivity) {
        this.activity = paramBrowseActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
    }

    /**
     * Returning false keeps every link inside this WebView instead of handing it to another app.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        return false;
    }
}
