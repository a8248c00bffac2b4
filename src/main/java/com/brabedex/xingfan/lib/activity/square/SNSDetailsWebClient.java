/*
 * Loads every clicked link in the same WebView. When any page finishes, it dismisses the
 * activity's loading dialog if one exists and is showing.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SNSDetailsWebClient extends WebViewClient{
	final SNSDetailsActivity activity;
	SNSDetailsWebClient(SNSDetailsActivity a) {
		this.activity = a;
	}
	
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation inside this view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
