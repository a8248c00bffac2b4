/*
 * Lays out the about-us screen and wires each icon and each text entry to its own click listener,
 * each built with this activity.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.brabedex.xingfan.lib.R;

/** About us: the website, WeChat, Weibo and e-mail entries, each opening what it names. */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is added, so this call stays
		// ahead of setContentView; otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		findViewById(R.id.iv_about_us_office_website).setOnClickListener(new AboutUsWebsiteClickListener(this));
		findViewById(R.id.tv_about_us_office_website_content).setOnClickListener(new OpenWebsiteListener(this));
		findViewById(R.id.tv_about_us_wechat_content).setOnClickListener(new NoOpClickListener(this));
		findViewById(R.id.iv_about_us_weibo).setOnClickListener(new WeiboClickListener(this));
		findViewById(R.id.tv_about_us_weibo_content).setOnClickListener(new WeiboLinkClickListener(this));
		findViewById(R.id.iv_about_us_email).setOnClickListener(new FeedbackEmailListener(this));
		findViewById(R.id.tv_about_us_email_content).setOnClickListener(new SupportEmailListener(this));
	}
}
