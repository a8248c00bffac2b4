package com.brabedex.xingfan.lib.activity;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Only logs page load progress (0 to 100) under the tag newProgress; no UI is updated.
 */
class AuthorizeChromeClient extends WebChromeClient {
    final Authorize activity;

    AuthorizeChromeClient(Authorize paramAuthorize) {

        this.activity = paramAuthorize;
    }

    public void onProgressChanged(WebView paramWebView, int paramInt) {
        super.onProgressChanged(paramWebView, paramInt);
        Log.d("newProgress", paramInt + "..");
    }
}
