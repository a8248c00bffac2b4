/*
 * Web view client for BrowseActivity that changes nothing: page-finish is empty, and returning
 * false leaves every navigation to the web view.
 */
package com.brabedex.xingfan.lib.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowseWebViewClient extends WebViewClient {


    final BrowseActivity activity;

    BrowseWebViewClient(BrowseActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
