/*
 * Builds the token-flow authorize address from the APP_KEY and REDIRECT_URI properties that d.a()
 * returns. It loads that address in a script-enabled web view with its own view and chrome
 * clients; when d.a(this) is false, it sends message 100 to AuthorizeHandler instead.
 * handleTokenUrl splits the returned address into key-value pairs, stores each through d.a and
 * ends the screen. onCreateDialog supplies the retry-or-cancel dialog.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.brabedex.xingfan.lib.R;
import com.tencent.d.a.a.a.a.d;

import java.util.Locale;
import java.util.Properties;

/**
 * Tencent Weibo sign-in in a web page, for when no Tencent Weibo client is installed. The page
 * returns to the app's redirect address with the token in the address; its values are kept where
 * the SDK keeps them (ACCESS_TOKEN, ...) and the screen closes with result 1. Without a network,
 * dialog 4 offers to retry or to give up.
 */
public class Authorize extends Activity {
	private static final int NO_NETWORK_DIALOG = 4;
	WebView webView;
	String authUrl;
	Handler handler = new AuthorizeHandler(this);
	Dialog progressDialog;
	/**
	 * Set when handleTokenUrl starts, and false until then.
	 */
	boolean tokenHandled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorize);
		findViewById(R.id.authorize_close).setOnClickListener(new CloseClickListener(this));
		webView = (WebView) findViewById(R.id.authorize_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AuthorizeWebViewClient(this));
		webView.setWebChromeClient(new AuthorizeChromeClient(this));
		Properties config = d.a();
		// The redirect address is encoded so that its slashes, colons or query characters stay
		// inside one parameter value.
		authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + config.getProperty("APP_KEY")
				+ "&response_type=token&redirect_uri=" + Uri.encode(config.getProperty("REDIRECT_URI"));
		if (d.a(this)) {
			progressDialog = ProgressDialog.show(this, null, getString(R.string.authorize_loading));
			webView.loadUrl(authUrl);
		} else {
			handler.sendEmptyMessage(100);
		}
	}

	/** The page came back with the token: keeps each value the address carries, then closes. */
	void handleTokenUrl(String url) {
		tokenHandled = true;
		// Everything from "access_token" on is split at &, so the address must contain that text;
		// otherwise indexOf gives -1 and substring throws. For example,
		// access_token=ab&expires_in=60 stores ACCESS_TOKEN=ab and EXPIRES_IN=60.
		for (String pair : url.substring(url.indexOf("access_token")).split("&")) {
			// The limit of 2 keeps any later = inside the value, and a pair without = is skipped.
			String[] value = pair.split("=", 2);
			if (value.length == 2) {
				d.a(this, value[0].toUpperCase(Locale.US), value[1]);
			}
		}
		// The result is set before finish so the caller receives 1.
		setResult(1);
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != NO_NETWORK_DIALOG) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this).setMessage(R.string.authorize_no_network)
				.setPositiveButton(R.string.authorize_retry, new RetryDialogListener(this))
				.setNegativeButton(R.string.authorize_cancel, new CancelDialogListener(this)).create();
	}
}
