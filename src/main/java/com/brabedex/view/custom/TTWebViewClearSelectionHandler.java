/*
 * Handler that, for any message and whatever its content, clears TTWebView's visibleRect, resets
 * pendingIndex to -1 and runs the page's android.selection.clearSelection() script.
 */
package com.brabedex.view.custom;

import android.os.Handler;
import android.os.Message;

class TTWebViewClearSelectionHandler extends Handler {
    final TTWebView webView;

    TTWebViewClearSelectionHandler(TTWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        webView.visibleRect = null;
        webView.pendingIndex = -1;
        webView.loadUrl("javascript: android.selection.clearSelection();");
    }
}
