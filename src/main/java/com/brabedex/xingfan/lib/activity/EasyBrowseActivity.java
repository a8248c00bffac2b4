/*
 * Shows the page from the "URL" extra in a JavaScript-enabled WebView, under the title from the
 * "title" extra. The app's cookies for that url are copied into the WebView before the page loads,
 * so the request carries them.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

public class EasyBrowseActivity extends ActionBarActivity {
	WebView webView;
	TextView titleView;
	private String pageTitle;
	private String url = "";

	public void backOnclick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_star);

		webView = (WebView) findViewById(R.id.activity_answer_start_wb);
		titleView = (TextView) findViewById(R.id.activity_answer_start_title);
		webView.getSettings().setJavaScriptEnabled(true);
		url = getIntent().getStringExtra("URL");
		LogUtil.logInfo("url============"+url);
		pageTitle = getIntent().getStringExtra("title");
		titleView.setText(pageTitle);
		// Must come before loadUrl, or the first load would go out without the cookies.
		HttpUtils.syncCookiesToWebView(EasyBrowseActivity.this, url);
		webView.loadUrl(url);
	}
}
