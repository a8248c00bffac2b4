package com.brabedex.xingfan.exo.activity.square;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerStarWebViewClient extends WebViewClient {

        final AnswerStarActivity activity;

        AnswerStarWebViewClient(AnswerStarActivity rivalPkActivity) {
            this.activity = rivalPkActivity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the page's bridge is for the app's own pages: a link to another site opens in the browser
            Uri link = Uri.parse(url);
            if (!Uri.parse(activity.url).getHost().equals(link.getHost())) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

    }
