/*
 * Keeps every link inside the WebView by returning false from shouldOverrideUrlLoading, and does
 * nothing when a page finishes loading.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PersonalStarRuleWebClient extends WebViewClient {

	final PersonalStarRuleActivity activity;
	
	PersonalStarRuleWebClient(PersonalStarRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

	}
}
