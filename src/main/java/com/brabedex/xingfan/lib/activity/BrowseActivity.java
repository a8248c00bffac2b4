/*
 * Sets up the browser screen: it reads the address and title from the intent, seeds the share
 * fields from them, registers the page bridge and web client, syncs cookies and then loads the
 * page. Share taps and page calls both end up as BrowseHandler messages.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

/**
 * The in-app browser: opens the "URL" extra under the "title" extra. The page talks to it through
 * BrowseJavascriptInterface (title, share, show or hide the share button), whose messages
 * BrowseHandler carries out. Until the page names what to share, the share button shares the page
 * itself.
 */
public class BrowseActivity extends ActionBarActivity {
	WebView webView;
	TextView titleView;
	View toolbarView;
	String shareTitle;
	String shareDescription;
	String shareUrl;
	private String url = "";
	Handler handler = new BrowseHandler(this);

	public void backOnclick(View view) {
		finish();
	}

	public void shareOnclick(View view) {
		// Sends message 2 with type "2", the same message the page's share("2", ...) sends, so a
		// tap shares whatever shareDescription and shareUrl hold at that moment.
		handler.obtainMessage(2, "2").sendToTarget();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);

		webView = (WebView) findViewById(R.id.browse_webview);
		titleView = (TextView) findViewById(R.id.browse_title);
		toolbarView = findViewById(R.id.browse_share);
		webView.getSettings().setJavaScriptEnabled(true);
		url = getIntent().getStringExtra("URL");
		LogUtil.logInfo("url============" + url);
		shareTitle = getIntent().getStringExtra("title");
		shareDescription = shareTitle;
		shareUrl = url;
		titleView.setText(shareTitle);
		// Pages call the bridge under the name "imagelistner", so renaming it breaks every page
		// that uses it. It is added before loadUrl so the first page load can see it.
		webView.addJavascriptInterface(new BrowseJavascriptInterface(this), "imagelistner");
		webView.setWebViewClient(new BrowseWebViewClient(this));
		// Runs before loadUrl, so whatever it sets up for this address is in place for the first
		// request.
		HttpUtils.syncCookiesToWebView(BrowseActivity.this, url);
		webView.loadUrl(url);
	}
}
