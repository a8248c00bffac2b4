/*
 * WebChromeClient for TTWebView. It logs JavaScript alerts and confirms them at once, and when
 * progress reaches 100 it re-enables network images and clears the view's initialized flag.
 */
package com.brabedex.view.custom;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brabedex.util.LogUtil;

class TTWebChromeClient extends WebChromeClient {
    final TTWebView webView;

    TTWebChromeClient(TTWebView ttWebView) {
        this.webView = ttWebView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        LogUtil.logWithTag("onJsAlter", "onJsAlert:" + message);
        // Confirming immediately lets the page's alert() call return without waiting for the user.
        result.confirm();
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Any progress of 100 or more counts as done, so network images load only from this point
        // on.
        if (newProgress >= 100) {
            webView.webSettings.setBlockNetworkImage(false);
            this.webView.initialized = false;
        }
    }

}
