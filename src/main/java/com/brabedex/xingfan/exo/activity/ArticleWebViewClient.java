/*
 * Web view client installed only on ArticleLoadTask's remote-URL path. It hides the activity's
 * loader when a page finishes, turns on JavaScript then, and loads each clicked link inside the
 * same web view.
 */
package com.brabedex.xingfan.exo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final ArticleLoadTask task;
    ArticleWebViewClient(ArticleLoadTask articleloadtask) {
        task = articleloadtask;
    }
    @Override
    public void onPageFinished(WebView webview, String s) {
        task.activity.loader.hide();
        if (task.activity.webView != null)
            task.activity.webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning true after loading the link here keeps navigation in this web view.
        webview.loadUrl(s);
        return true;
    }
}
