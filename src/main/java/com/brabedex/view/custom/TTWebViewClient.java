/*
 * WebViewClient for TTWebView. After each page finishes it turns JavaScript on, injects the
 * image-click script and notifies callBack if one is set. Every link navigation is handed to an
 * external ACTION_VIEW activity instead of loading in the view.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabedex.util.LogUtil;

class TTWebViewClient extends WebViewClient {
    final TTWebView webView;

    TTWebViewClient(TTWebView ttWebView) {
        webView = ttWebView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The parameter shadows the field here: webView is the platform WebView, while
        // this.webView is the TTWebView.
        webView.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(webView, url);

        this.webView.loadImageClickScript();

        if (this.webView.callBack != null) {
            this.webView.callBack.onPageFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        LogUtil.logWithTag("shouldOverrideUrlLoading", url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no app handles the URL, startActivity throws ActivityNotFoundException out of this
        // method. Returning true keeps the WebView on its current page.
        webView.context.startActivity(intent);
        return true;
    }
}
