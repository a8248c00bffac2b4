/*
 * Chrome client for the Authorize web view. It only logs each page-load progress value under the
 * tag newProgress; the stored activity reference is not read here.
 */
package com.brabedex.xingfan.lib.activity;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AuthorizeChromeClient extends WebChromeClient {
    final Authorize activity;

    AuthorizeChromeClient(Authorize activity) {

        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.d("newProgress", newProgress + "..");
    }
}
