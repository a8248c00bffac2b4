/*
 * Shows a topic's article list below a header with a banner image and a description. onCreate
 * chooses the window style, then reads the image url, title, description, circle type and article
 * id from the intent extras. initViews builds the header and hands it, with the list and the
 * parsed article id, to a TopicArticlesController, whose refresh starts loading. onPause and
 * onResume report to MobclickAgent, and onPause also clears the image loader's memory cache.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.feed.TopicArticlesController;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.TTTopicArticlesListView;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.umeng.analytics.MobclickAgent;

public class TopicActivity extends BaseActivity{

	private TTTopicArticlesListView topicListView;
	private String imageUrl,title,articleId,des;
	private TextView titleView,circleView;
	private ImageView backButton;
	private String circleType;

	private void initData() {
		
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.activity_top_article_back);
		backButton.setOnClickListener(new TopicBackClickListener(this));
		titleView = (TextView) findViewById(R.id.activity_top_article_title);
		titleView.setText(title);
		topicListView = (TTTopicArticlesListView) findViewById(R.id.tttalv_topic_content);
		topicListView.setRefreshTimeTag(buildTag(0));
		circleView = (TextView) findViewById(R.id.activity_top_article_circle);
		// Until ImageLoader fetches imageUrl, the banner shows the default drawable.
		RelativeLayout header = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.topic_article_list_header, null);
		ImageView imageView = (ImageView) header.findViewById(R.id.iv_topic_list_header_banner);
		imageView.setImageResource(R.drawable.bg_home_object_default);
		TextView textView = (TextView) header.findViewById(R.id.tv_topic_list_header_illustration);
		ImageLoader.displayImage(imageView, imageUrl);
		LogUtil.logInfo("imageUrl==========="+imageUrl);
		// The banner is full width and half as tall as the screen width, for example 540 px on a
		// 1080 px screen.
		int imageHeight = ScreenUtil.screenWidth/2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
		imageView.setLayoutParams(params);
		textView.setText(des);
		// articleId is parsed with parseIntSafe. The controller is not kept in a field; it stays
		// reachable only through the views it was given.
		new TopicArticlesController(circleView, topicListView, header,CommonUtils.parseIntSafe(articleId)).refresh();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs ahead of
		// super.onCreate and setContentView. On API levels above 10 with compat support, the
		// action bar is used with its display options reset; otherwise the window has no title.
		if (Build.VERSION.SDK_INT > 10 && com.compat.actionbar.ActionBarCompat.isSupported()) {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			getActionBar().setDisplayOptions(0);
			com.compat.actionbar.ActionBarCompat.applyDisplayOption(getActionBar(), true);
		} else {
			LogUtil.logWithTag("onCreate", "no here");
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		
		// The intent must carry extras, since getExtras() is dereferenced directly for every
		// value.
		Intent intent = getIntent();
		imageUrl = intent.getExtras().getString("imageUrl");
		circleType = intent.getExtras().getString("circletype");
		title = intent.getExtras().getString("title");
		des = intent.getExtras().getString("des");
		articleId = intent.getExtras().getString("articleId");
		LogUtil.logInfo("circletype=="+circleType);
		initData();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		// Clearing the memory cache frees banner and list bitmaps while the screen is paused.
		com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
