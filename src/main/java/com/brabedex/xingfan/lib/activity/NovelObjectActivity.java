/*
 * Shows a topic's post list below a header built from intent extras (banner image URL, title,
 * description). initViews builds the header and list, shows a waiting dialog and requests page 0
 * from ArticleService2. onResponse closes the dialog and, for event 3004, hands the JSON object
 * and the response's page number to loadMainData. loadMainData turns the "main" array into
 * HomeTopBean rows, replacing the rows on page 0 and appending on later pages. A missing array, or
 * fewer than 11 rows, marks the list full.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brabedex.adapter2.NovelSectionAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.HomeSectionNovelListView;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelObjectActivity extends BaseActivity implements ResponseListener {

	HomeSectionNovelListView listView;
	NovelSectionAdapter adapter;

	String articleId;
	/**
	 * Sent as an empty string with the first request.
	 */
	String extraKey;
	private String imageUrl;
	private String circleType;
	private String title;
	private String description;

	private WaitingDialog loadingDialog;
	
	private TextView titleText;
	private ImageView backButton;

	/**
	 * list stays null when "main" is missing or is not an array, because content.get throws
	 * JSONException for a missing key and that exception is caught here. Array entries that are
	 * not objects still add empty beans.
	 */
	private void loadMainData(JSONObject content,int page) {
		LogUtil.logWithTag("page", "page====getMainDate====="+page); 
		List list = null;
		JSONArray array;
		try {
			if (content.get("main") instanceof JSONArray) {
				list = new ArrayList();

				array = content.getJSONArray("main");
				for (int i = 0; i < array.length(); i++) {
					HomeTopBean bean = new HomeTopBean();
					if (array.get(i) instanceof JSONObject)
					bean
							.setJson((JSONObject) array.get(i));
					
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		listView.requestLayout();
		listView.setEnabled(false);

		// With no list, the adapter is left untouched and further loading stops.
		if (list == null) {
			listView.setFull(true);
			listView.onLoadMoreFinished();
		} else {
			// Page 0 replaces the rows, so the first answer resets the content; every other page
			// is appended.
			if(page==0)adapter.replaceItems(list);
			else {
				adapter.appendItems2(list);
			}
		// Fewer than 11 rows means the last page: for example, 10 rows mark the list full, while
		// 11 or more leave it open for another load.
		if (list!=null&&list.size() < 11) {
				listView.setFull(true);
				listView.onLoadMoreFinished();
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, since
        // requestFeature cannot be called once content has been set.
        if (android.os.Build.VERSION.SDK_INT > 10 && com.compat.actionbar.ActionBarCompat.isSupported()) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getActionBar().setDisplayOptions(
                 0);
            com.compat.actionbar.ActionBarCompat.applyDisplayOption(getActionBar(), true);
        } else {
        	LogUtil.logWithTag("onCreate", "no here");
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_object);

		Intent intet = getIntent();
		imageUrl = intet.getExtras().getString("imageUrl");
		circleType = intet.getExtras().getString("circletype");
		title = intet.getExtras().getString("title");
		description = intet.getExtras().getString("des");
		articleId = intet.getExtras().getString("articleId");
		LogUtil.logInfo("circletype=="+circleType);
		initData();
		initViews();
	}

	private void initData() {

	}

	private void initViews() {

		backButton  = (ImageView)findViewById(R.id.activity_top_article_back);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView)findViewById(R.id.activity_top_article_title);
		titleText.setText(title);
		listView = (HomeSectionNovelListView) findViewById(R.id.tttalv_novel_object_content);
		adapter = new NovelSectionAdapter(this);
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.topic_article_list_header, null);
		ImageView header_banner = (ImageView) relativeLayout.findViewById(R.id.iv_topic_list_header_banner);
		header_banner.setImageResource(R.drawable.bg_home_object_default);
		TextView illustration = (TextView) relativeLayout.findViewById(R.id.tv_topic_list_header_illustration);
		TextView title_article = (TextView)relativeLayout.findViewById(R.id.tv_topic_list_header_intro_title);
		title_article.setText("简介");
		ImageLoader.displayImage(header_banner, imageUrl);
		LogUtil.logInfo("imageUrl==========="+imageUrl);
		int width = ScreenUtil.screenWidth;
		// The banner is as tall as half the screen width; on a 1080 px screen that is 540 px.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, width/2);
		header_banner.setLayoutParams(lp);
		illustration.setText(description);
		listView.addHeaderView(relativeLayout);
		listView.setAdapter(adapter);
		listView.setLoadmoreable(true);

		listView.setOnScrollListener(new NovelObjectScrollListener(this));

		// Shown before the first request; onResponse dismisses it for any event and any result
		// code.
		loadingDialog = new WaitingDialog(this, R.style.updateDialog,
				"");
        loadingDialog.show();
		extraKey = "";
		// The request is for page 0, so its answer replaces the adapter contents in loadMainData.
		ArticleService2.getInstance().loadTopicPosts(this, 0, articleId, extraKey);
	}

    
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The image memory cache is cleared every time the screen pauses.
		com.nostra13.universalimageloader.core.ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null)
			imageLoader.clearMemoryCache();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onResponse(int eventId, HttpResponse2 response) {
		// Dismissed before the result code is checked, so a failed answer also closes the dialog.
		if (loadingDialog != null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (response.getCode() == 0) {

			try {
				JSONObject jsonObject = (JSONObject) response.getData();

				switch (eventId) {

				case 3004:
					
					// The page number carried by the response decides whether rows are replaced or
					// appended.
					loadMainData(jsonObject,response.getPage());
					break;
						}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// Any non-zero code shows a generic failure toast and ends the load-more state.
			ToastUtil.showToast(this, AppConfig.loadingFail);
					listView.onLoadMoreFinished();
		}
	}

}
