/*
 * The pictures come from one of two sources. One is the "image_urls" extra, paged at once from the
 * tapped URL. The other is the detail answer, which builds the URL list only when no list came in.
 * The detail is always requested, since the more menu, the favourite state and any missing title
 * or share URL depend on it. showPages sets up the pager from imageUrls and pagerPosition, and
 * sharing reads the pager's current item. A failed answer of any type is toasted before its type
 * is looked at.
 */
package com.brabedex.xingfan.exo.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An article's pictures, one page each, with the counter "n/N", the more menu (favourite, report,
 * download), share, the comment entry and a comment bar. It is opened with the article ("data", a
 * HomeTopBean, and "article_id"), whose pictures come with its detail, or by the reader with the
 * pictures themselves ("image_urls", the tapped "image_url", "share_url").
 */
public class ImagePagerActivity extends FragmentActivity implements ResponseListener {
	/**
	 * Taken from the "article_id" extra; the article's own id fills it only when that extra is
	 * empty.
	 */
	String articleId;
	/**
	 * Refreshed from the detail answer, and again from the stored item each time the more menu
	 * opens.
	 */
	boolean hasFav;
	/**
	 * Holds the single detail item. It stays null until the detail arrives, and while it is null
	 * the more menu does not open.
	 */
	List articleItems;
	PopupWindow morePopupWindow;
	/**
	 * URL strings in page order; null until an extra or the detail supplies them.
	 */
	List imageUrls;
	int pagerPosition;
	String currentImageUrl;
	String localPath;
	File localFile;
	View topBar;
	View bottomBar;
	ViewPager viewPager;
	TextView pageCounterText;
	EditText commentEditText;
	private String title;
	private String shareUrl;
	private TextView favText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		topBar = findViewById(R.id.rl_reader_toolbar_top);
		bottomBar = findViewById(R.id.contents_acticity_send_btn);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pageCounterText = (TextView) findViewById(R.id.indicator);
		commentEditText = (EditText) findViewById(R.id.contents_acticity_comment_text);
		((ResizeLayout) findViewById(R.id.rl_activity_imagePager))
				.setOnRelativeLayoutResizeListener(new ImagePagerBarVisibilityListener(this));
		viewPager.setOnPageChangeListener(new ImagePagerPageChangeListener(this));
		findViewById(R.id.img_imagepager_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.img_imagepager_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(v);
			}
		});
		findViewById(R.id.latyou_imagepager_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMore();
			}
		});
		findViewById(R.id.contents_acticity_comments_group).setOnClickListener(
				new ImagePagerCommentClickListener(this));
		bottomBar.setOnClickListener(new ImagePagerSendClickListener(this));
		initMorePopup();

		HomeTopBean article = (HomeTopBean) getIntent().getSerializableExtra("data");
		articleId = getIntent().getStringExtra("article_id");
		if (article != null) {
			title = article.getTitle();
			if (TextUtils.isEmpty(articleId)) {
				articleId = article.getId();
			}
		}
		shareUrl = getIntent().getStringExtra("share_url");
		imageUrls = getIntent().getStringArrayListExtra("image_urls");
		if (imageUrls != null) {
			// indexOf gives -1 when the tapped URL is missing from the list or null, and showPages
			// clamps that to the first page.
			showPages(imageUrls.indexOf(getIntent().getStringExtra("image_url")));
		}
		// Requested even when the pages are already known, because the favourite state and any
		// missing title or share URL come from it.
		ArticleService2.getInstance().loadArticle(CommonUtils.parseIntSafe(articleId), this);
	}

	private void showPages(int position) {
		// Position 2 of 5 pages shows the third page and passes 3 and 5 to the counter string; -1
		// becomes 0.
		pagerPosition = Math.max(position, 0);
		// Every call replaces the adapter, so the pages are rebuilt from imageUrls as it stands.
		viewPager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls));
		viewPager.setCurrentItem(pagerPosition);
		pageCounterText.setText(getString(R.string.jmxt_btn_text_pager_current, pagerPosition + 1,
				imageUrls.size()));
	}

	private void initMorePopup() {
		View menu = getLayoutInflater().inflate(R.layout.popup_article_more, null);
		View.OnClickListener actions = new ImagePagerActionClickListener(this);
		menu.findViewById(R.id.article_content_more_favor_btn).setOnClickListener(actions);
		menu.findViewById(R.id.article_content_more_report_btn).setOnClickListener(actions);
		menu.findViewById(R.id.article_content_more_download_btn).setOnClickListener(actions);
		favText = (TextView) menu.findViewById(R.id.article_content_more_favor_btn);
		morePopupWindow = new PopupWindow(menu, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		morePopupWindow.setBackgroundDrawable(new ColorDrawable());
	}

	/** The favourite entry follows the article's latest state; nothing opens before the detail. */
	private void showMore() {
		if (articleItems == null) {
			return;
		}
		// hasFav and the label are read from the stored detail item each time the menu opens.
		hasFav = ((ArticleItem) articleItems.get(0)).getHas_fav();
		favText.setText(hasFav ? "取消收藏" : "收藏");
		// Shown at the top right of the top bar's window and pushed down by the bar's height, so
		// it opens just under the bar.
		morePopupWindow.showAtLocation(topBar, Gravity.RIGHT | Gravity.TOP, 0, topBar.getHeight());
	}

	private void share(View v) {
		// With no pages there is no picture to share, so nothing opens.
		if (imageUrls == null || imageUrls.isEmpty()) {
			return;
		}
		ShareBeansInfo shareInfo = new ShareBeansInfo(articleId, title,
				(String) imageUrls.get(viewPager.getCurrentItem()), 9);
		shareInfo.setShareUrl(TextUtils.isEmpty(shareUrl) ? AppConfig.shareUrlWb : shareUrl);
		SharePopupWindow popup = new SharePopupWindow(this);
		popup.setShareInfo(shareInfo);
		popup.showAsDropDown(v, 0, 0);
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// A failed answer is toasted and goes no further, whatever its type.
		if (response.getCode() != 0) {
			ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
			return;
		}
		switch (type) {
		case 1401:
			try {
				ArticleItem item = new ArticleItem();
				// If setJson throws, the catch below runs before articleItems is replaced, so the
				// previous state stays.
				item.setJson(((JSONObject) response.getData()).getJSONObject("detail"));
				articleItems = new ArrayList<ArticleItem>();
				articleItems.add(item);
				hasFav = item.getHas_fav();
				// Intent values win: the detail's title and share URL only fill what is still
				// missing.
				if (title == null) {
					title = item.getTitle();
				}
				if (TextUtils.isEmpty(shareUrl)) {
					shareUrl = item.getShareUrl();
				}
				// The pages are built from the detail only if the reader gave no URLs; a detail
				// without images leaves the pager without an adapter.
				if (imageUrls == null && item.getImages() != null) {
					imageUrls = new ArrayList<String>();
					for (ImageBean image : item.getImages()) {
						imageUrls.add(image.getImgUrl());
					}
					showPages(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// The other types only toast a fixed message, and any type not listed does nothing.
		case 1302:
			ToastUtil.showToast(this, AppConfig.commentSuccess);
			break;
		case 2000:
			ToastUtil.showToast(this, AppConfig.reportSuccess);
			break;
		}
	}
}
