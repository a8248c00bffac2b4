/*
 * Keeps link navigation inside the activity's WebView: returning false from
 * shouldOverrideUrlLoading lets the WebView load every URL itself instead of handing it to another
 * app.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerStarWebViewClient extends WebViewClient {

        final AnswerStarActivity activity;

        AnswerStarWebViewClient(AnswerStarActivity rivalPkActivity) {
            this.activity = rivalPkActivity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

    }
