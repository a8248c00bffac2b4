/*
 * Shows one of two web pages in a WebView, picked by the intent's "type" extra, under a matching
 * title, and lets the user share a link from a popup. onCreate finds the views, turns on
 * JavaScript, registers a JavaScript bridge under "imagelistner" and installs
 * AnswerStarWebViewClient, which compares link hosts against the url field. onResume syncs cookies
 * for url and loads it, so the page reloads on each resume. shareOnlick builds its share info from
 * whatever shareUrl and shareDes hold when tapped.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.ActionBarActivity;

public class AnswerStarActivity extends ActionBarActivity  {
    /**
     * The web view client reads this field to decide which links stay in the WebView, so it must
     * name the page being shown; onCreate always reassigns it.
     */
    String url = "http://api.app.example/index.php/question/question_test";
	WebView webView ;
	TextView titleView;
	ImageView shareButton;
	String shareUrl;
	String shareDes;
	public void backOnclick(View v){
		finish();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the default handling, results go to the listener kept on the shared
        // ActivityResultHolder, if one is set.
        if (null != ActivityResultHolder.getInstance().resultListener) {
            ActivityResultHolder.getInstance().resultListener.onActivityResult(requestCode,
                    resultCode, data);
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_star);
		 webView = (WebView) findViewById(R.id.activity_answer_start_wb);
		 titleView = (TextView) findViewById(R.id.activity_answer_start_title);
		 shareButton = (ImageView) findViewById(R.id.activity_answer_start_share);
		webView.getSettings().setJavaScriptEnabled(true);
		// A missing extra gives 0, so any value other than 1 opens the question page.
		int type = getIntent().getIntExtra("type", 0);
		if(type == 1){
			titleView.setText("星转盘");
			url = "http://api.app.example/index.php/lotteries";
		}
		else{
			url = "http://api.app.example/index.php/question/question_test";
			titleView.setText("星考场");
		}
		webView.addJavascriptInterface(new AnswerStarActivity$JavascriptInterface(this, this),
				"imagelistner");
		webView.setWebViewClient(new AnswerStarWebViewClient(this));

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logInfo(("xxxx========" + url));
		// Cookies are synced for url before loadUrl so the page request can use them.
		HttpUtils.syncCookiesToWebView(this, url);
		webView.loadUrl(url);
	}

	Handler handler = new AnswerStarHandler(this);
	public void shareOnlick(View v){
	    LogUtil.logInfo(shareDes+"===shareDes===shareUrl==="+shareUrl);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        ShareBeansInfo shareInfo = new ShareBeansInfo(shareDes, shareUrl, 30);
        sharePopupWindow.setShareInfo(shareInfo);
        sharePopupWindow.showAsDropDown(v, 0, 0);
    }
}
