/*
 * Watches the Authorize web view's navigation for URLs containing access_token and passes them to
 * the activity's handleTokenUrl while its tokenHandled flag is false. The same check runs at page
 * start, page finish and override time, so whichever callback first sees the token URL triggers
 * the handling, provided handleTokenUrl sets tokenHandled. Page start and page finish also cancel
 * the activity's progress dialog when it is showing.
 */
package com.brabedex.xingfan.lib.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthorizeWebViewClient extends WebViewClient {

    final Authorize activity;

    AuthorizeWebViewClient(Authorize activity) {

        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        // URLs carrying the access token are not written to the log
        Log.d("backurl", "page finished:" + (url.indexOf("access_token") != -1 ? "[token url]" : url));
        if ((url.indexOf("access_token") != -1) && (!this.activity.tokenHandled))
            this.activity.handleTokenUrl(url);
        if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
            this.activity.progressDialog.cancel();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("backurl", "page start:" + (url.indexOf("access_token") != -1 ? "[token url]" : url));
        if ((url.indexOf("access_token") != -1) && (!this.activity.tokenHandled))
            this.activity.handleTokenUrl(url);
        if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
            this.activity.progressDialog.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url.indexOf("access_token") != -1) && (!this.activity.tokenHandled))
            this.activity.handleTokenUrl(url);
        // Returning false lets the web view load every URL itself, token URLs included.
        return false;
    }
}
