/*
 * Handler that runs TTWebView.onPageInit for each message while visibleRect is set. It skips the
 * call when visibleRect is null, as it is after TTWebViewClearSelectionHandler runs.
 */
package com.brabedex.view.custom;

import android.os.Handler;
import android.os.Message;

class TTWebViewUpdateHandler extends Handler {
    final TTWebView webView;

    TTWebViewUpdateHandler(TTWebView webView) {
        this.webView = webView;

    }

    @Override
    public void handleMessage(Message msg) {
        if (webView.visibleRect == null) {
            return;
        }
        webView.onPageInit();
        int height = (int) Math.ceil(webView.dipToPx(webView.getContentHeight(), webView.context));
    }
}
