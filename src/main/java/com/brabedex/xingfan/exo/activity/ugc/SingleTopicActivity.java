/*
 * Shows one topic post (author, description, up to six images) above a paged comment list, and
 * lets the user comment, reply, favorite or refresh through a popup menu, share, and save an
 * image. onCreate takes the topic or its id from the intent or from classPrefs, builds the views
 * in initViews and fills what it already knows. The first time the window gains focus with no
 * comments loaded, it requests the article detail and comment page 0. onResponse dispatches on
 * request codes: 1401 refills the topic from the detail JSON, 1301 merges a comment page into the
 * adapter, and 2000 reports a result. startReply sets the reply fields, which publishComment and
 * the back key read; isLoaded gates the more and share buttons.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastHelper;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.lib.activity.ugc.SinglePhotoPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleTopicActivity extends ActionBarActivity implements ResponseListener, CommentReplyListener {
	/**
	 * Static, so the cell size is computed once in onCreate and reused by later instances; zero
	 * means not yet computed.
	 */
	static int itemWidth, itemMargin;
	private View imageRowFirst, imageRowSecond;
	/**
	 * Six cells in two rows of three; the loop in initViews gives every cell except 0 and 3 a left
	 * margin, so those two start a row.
	 */
	private ImageView[] imageViews = new ImageView[6];
	private boolean isGifImage;
	CommentAdapter commentAdapter;
	PopupWindow morePopup;
	boolean hasFavorite = false;
	private UserBean replyUser;
	CommentDataBean replyComment;
	HomeTopBean topic;
	View headerView;
	ImageView avatarView;
	private TextView nameView, timeView, favText;
	PullToRefreshListView listView;
	private TextView descView;
	private View bottomView, commentEntryView, downloadButton;
	private ResizeLinearLayout rootLayout;
	private ImageView favIcon;
	EditText commentInput;
	TextView commentCountView;
	/**
	 * articleId of zero or less means no article is known; pageIndex advances only when a full
	 * comment page arrives.
	 */
	int pageIndex, articleId;
	/**
	 * Set only after a successful 1401 response, so topMore and topShare do nothing until the
	 * detail has loaded.
	 */
	private boolean isLoaded = false;
	/**
	 * Image URLs in display order, handed to the photo viewer by showImageGroup; fillTopic(true)
	 * appends to it.
	 */
	ArrayList imageUrls = new ArrayList();
	private OnClickListener popupClickListener = new PopupClickListener(this);
	String replyTargetId;
	boolean isReplying;

	private void initViews() {
		findViewById(R.id.frag_back).setVisibility(View.GONE);
		// Inflated with no parent and then added as the list header, so the description and images
		// scroll together with the comments.
		headerView = getLayoutInflater().inflate(R.layout.single_topic_panel, null);
		commentInput = (EditText) findViewById(R.id.et_comment_input);
		descView = (TextView) headerView.findViewById(R.id.thread_content);
		nameView = (TextView) headerView.findViewById(R.id.thread_tv_name);
		timeView = (TextView) headerView.findViewById(R.id.thread_tv_timestamp);
		avatarView = (ImageView) headerView.findViewById(R.id.thread_iv_avatar);
		avatarView.setOnClickListener(new ProfileClickListener(this));
		commentCountView = (TextView) findViewById(R.id.thread_detail_bk_comment_bubble_text);
		commentEntryView = findViewById(R.id.fl_thread_detail_bottom);
		bottomView = findViewById(R.id.ll_thread_detail_tool);
		bottomView.setVisibility(View.VISIBLE);
		commentEntryView.setVisibility(View.GONE);
		commentEntryView.setOnClickListener(new CommentClickListener(this));
		rootLayout = (ResizeLinearLayout) findViewById(R.id.llayout_root);
		rootLayout.setOnLinearLayoutResizeListener(new ActionClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.list_thread_detail);
		// Refresh and load-more both start off; the first successful 1301 response turns load-more
		// on.
		listView.setRefreshable(false);
		listView.setLoadmoreable(false);
		listView.setOnLoadAndRefreshListener(new RetryClickListener(this));
		listView.addHeaderView(headerView);
		commentAdapter = new CommentAdapter(this);
		listView.setAdapter(commentAdapter);
		imageRowFirst = headerView.findViewById(R.id.thread_images_row_first);
		imageRowSecond = headerView.findViewById(R.id.thread_images_row_second);
		imageViews[0] = (ImageView) headerView.findViewById(R.id.thread_images_first);
		imageViews[1] = (ImageView) headerView.findViewById(R.id.thread_images_second);
		imageViews[2] = (ImageView) headerView.findViewById(R.id.thread_images_third);
		imageViews[3] = (ImageView) headerView.findViewById(R.id.thread_images_fourth);
		imageViews[4] = (ImageView) headerView.findViewById(R.id.thread_images_fifth);
		imageViews[5] = (ImageView) headerView.findViewById(R.id.thread_images_sixth);

		// Each cell starts as an invisible square placeholder of itemWidth; INVISIBLE rather than
		// GONE keeps its space, so row layout stays stable before images arrive.
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i].setImageResource(R.drawable.hover__icon_default_image);
			imageViews[i].setVisibility(View.INVISIBLE);
			imageViews[i].getLayoutParams().width = itemWidth;
			imageViews[i].getLayoutParams().height = itemWidth;
			if (i != 0 && i != 3) {
				((LinearLayout.LayoutParams) imageViews[i].getLayoutParams()).setMargins(itemMargin, 0, 0, 0);
			}
		}

		initMorePopup();
	}

	/**
	 * With seterror false, only the text fields and avatar are filled (onCreate, from intent
	 * data); with true, the images are laid out too (after the detail response). Long.parseLong
	 * throws on a non-numeric publish time, and onResponse catches that.
	 */
	private void fillTopic(boolean seterror) {
		if (!TextUtils.isEmpty(topic.getDes())) {
			descView.setText(topic.getDes());
		} else {
			descView.setVisibility(View.GONE);
		}
		commentCountView.setText(CommonUtils.normalizeInt(topic.getActionMsg().getComment_times()));
		timeView.setText(CommonUtils.formatTimeAgo(Long.parseLong(topic.getPublish_time())));
		UserBean ub = topic.getUser();
		nameView.setText(ub.getName());
		ImageLoader.displayImage(avatarView, ub.getIcon());

		// Images are shown only on the true path and only when imgNum parses to a positive number.
		if (seterror && CommonUtils.parseIntSafe(topic.getImgNum()) > 0) {
			if (topic.getImages().length > 0) {

				imageRowFirst.setVisibility(View.VISIBLE);
			}
			// More than three images spill into the second row, e.g. five images show cells 0 to 4
			// across both rows.
			if (topic.getImages().length > 3) {
				imageRowSecond.setVisibility(View.VISIBLE);
			}
			// A single image is stretched: width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT,
			// with FIT_CENTER. Cells 1 and 2 become GONE, so they take no room beside it in the
			// first row.
			if (topic.getImages().length == 1) {
				imageViews[0].getLayoutParams().width = -1;
				imageViews[0].getLayoutParams().height = -2;
				imageViews[0].setScaleType(ScaleType.FIT_CENTER);
				imageViews[0].setVisibility(View.VISIBLE);
				ImageLoader.displayImage(imageViews[0], topic.getImages()[0].getImgUrl());
				imageViews[1].setVisibility(View.GONE);
				imageViews[2].setVisibility(View.GONE);

				imageUrls.add(topic.getImages()[0].getImgUrl());
			} else {
				// Cell i shows image i, so the image count is bounded by the six cells in
				// imageViews.
				for (int i = 0; i < topic.getImages().length; i++) {
					imageViews[i].setVisibility(View.VISIBLE);
					ImageLoader.displayImage(imageViews[i], topic.getImages()[i].getImgUrl());

					imageUrls.add(topic.getImages()[i].getImgUrl());
				}
			}
		}
	}

	/**
	 * Builds the top-right menu once. Favorite and refresh share popupClickListener, download has
	 * its own listener, and two dividers are hidden.
	 */
	private void initMorePopup() {
		View View = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_popup_menu,
				null);

		LinearLayout fav = (LinearLayout) View.findViewById(R.id.popup_fav);
		fav.setOnClickListener(popupClickListener);

		favIcon = (ImageView) View.findViewById(R.id.popup_fav_icon);
		favText = (TextView) View.findViewById(R.id.popup_fav_text);

		LinearLayout refresh = (LinearLayout) View.findViewById(R.id.popup_refresh);
		refresh.setOnClickListener(popupClickListener);

		LinearLayout horizontal_divider_open_comment = (LinearLayout) View.findViewById(R.id.horizontal_divider_open_comment);
		horizontal_divider_open_comment.setVisibility(View.GONE);

		downloadButton = View.findViewById(R.id.popup_download);
		downloadButton.setOnClickListener(new DownloadImageClickListener(this));
		View.findViewById(R.id.horizontal_divider_complain).setVisibility(View.GONE);

		morePopup = new PopupWindow(View, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.PopupAnimation);
		// PopupWindow needs a background drawable for outside touches to dismiss it.
		morePopup.setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * Opens the soft keyboard and resets the input to the default hint with empty text; it does
	 * not touch the reply fields.
	 */
	final void showCommentInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		commentInput.setHint(AppConfig.commentHint);
		commentInput.setText("");
	}

	private void showMorePopupWindow(View View) {
		try {
			if (morePopup != null) {
				if (topic != null) {
					// Favorite state is re-read from the topic each time the menu opens, so the
					// label matches the latest detail response.
					hasFavorite = topic.getHas_fav();
				}
				if (hasFavorite) {
					favIcon.setImageResource(R.drawable.ic_fav_pop_dark);
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.ic_fav_dark);
					favText.setText("收藏");
				}
				// Anchored to the decor view at the top-right corner, 4dp in from the right and
				// 60dp down from the top.
				morePopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, ScreenUtil.dpToPx(4.0F),
						ScreenUtil.dpToPx(60.0F));
				// Focus and outside-touch are set after showing, and update() then applies them to
				// the window that is already visible.
				morePopup.setFocusable(true);
				morePopup.setOutsideTouchable(true);
				morePopup.update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(int method, HttpResponse2 response) {
		switch (method) {
		case 1401:
			try {
				if (response.getCode() == 0) {
					isLoaded = true;
					JSONObject json = (JSONObject) response.getData();
					// The detail object overwrites the topic's fields; community is optional and
					// is attached only when present and non-null.
					JSONObject pulb_json = json.getJSONObject("detail");
					topic.setJson(pulb_json);
					GroupInfoBean gib = new GroupInfoBean();

					if (!json.isNull("community")) {
						gib.setJson(json.getJSONObject("community"));

						topic.setCommunity(gib);

					}

					fillTopic(true);

				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;

		case 1301:
			try {
				if (response.getCode() == 0) {
					listView.setLoadmoreable(true);
					JSONArray array = (JSONArray) response.getData();
					ArrayList merged = new ArrayList();
					// Page 0 replaces the list, while later pages append to the current items;
					// e.g. 30 shown plus a page-1 response of 12 gives 42.
					if (response.getPageIndex() > 0 && commentAdapter.getItems() != null) {
						merged.addAll(commentAdapter.getItems());
					}
					merged.addAll(CommonUtils.jsonArrayToBeans(CommentDataBean.class, array));
					commentAdapter.setItems(merged);
					// A page shorter than 30 items is treated as the last one and marks the list
					// full; a full page of 30 advances pageIndex instead.
					if (array.length() < 30) {
						listView.setFull(true);
					} else {
						pageIndex++;
					}
					listView.onLoadMoreFinished();
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
					// The load-more failure row appears only if a load-more was in progress, not
					// for the initial load.
					if (listView.isLoading()) {
						listView.showLoadMoreFailed();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 2000:
			try {
				if (response.getCode() == 0) {
					Toast t = ToastHelper.makeToast(this, AppConfig.reportSuccess);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void startReply(CommentDataBean comment, UserBean user, String reply_id) {
		isReplying = true;
		replyComment = comment;
		replyUser = user;
		replyTargetId = reply_id;

		commentInput.clearFocus();
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);

		commentInput.setHint("回复" + user.getName());
	}

	/**
	 * Copies the cached file of the first image to sdRootDirAlt, named by the URL's hashCode with
	 * a .gif or .jpg extension, and shows the saved path in a centered toast. With no images it
	 * only closes the menu.
	 */
	public void downImage(View v) {

		if (topic.getImages().length == 0) {
			morePopup.dismiss();
			return;
		}
		final String url = topic.getImages()[0].getImgUrl();

		if (isGifImage) {
			Toast t = Toast.makeText(this, "下载成功，图片已保存至:" + StoragePaths.localDirName + "/" + url.hashCode() + ".gif",
					Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoader.getCacheFile(url), StoragePaths.sdRootDirAlt + url.hashCode() + ".gif");
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		} else {
			Toast t = Toast.makeText(this, "下载成功，图片已保存至:" + StoragePaths.localDirName + "/" + url.hashCode() + ".jpg",
					Toast.LENGTH_LONG);
			FileUtils.copyFile(ImageLoader.getCacheFile(url), StoragePaths.sdRootDirAlt + url.hashCode() + ".jpg");
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
		morePopup.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Serializable obj = data.getSerializableExtra("data");
			if (obj != null && obj instanceof ArrayList) {
				commentAdapter.setItems((ArrayList<CommentDataBean>) obj);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_topic_layout);
		// Example: if itemMargin comes out as 39px on a 1080px-wide screen, itemWidth = (1080 -
		// 156) / 3 = 308px, i.e. three cells with four margins.
		if (itemWidth == 0) {
			itemMargin = ScreenUtil.dpToPx(13.0F);
			itemWidth = (ScreenUtil.screenWidth - itemMargin * 4) / 3;
		}

		// The id comes from the intent's topic, else from the "article_id" extra with -1 as the
		// default.
		topic = (HomeTopBean) getIntent().getSerializableExtra("data");
		if (topic != null) {
			articleId = CommonUtils.parseIntSafe(topic.getId());
		} else {
			topic = new HomeTopBean();
			articleId = getIntent().getIntExtra("article_id", -1);
		}
		// fall back to the article id saved in onStop
		if (articleId <= 0) {
			articleId = classPrefs.getInt("article_id", -1);
		}

		initViews();
		// Fills at once only when the intent carried a topic with an id; otherwise the header
		// waits for the 1401 response.
		if (!TextUtils.isEmpty(topic.getId())) {
			fillTopic(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while replying only leaves reply mode and consumes the key. Otherwise, non-debug
		// builds open MainTabActivity and finish, and the key still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isReplying) {
				isReplying = false;
				commentInput.setHint(AppConfig.commentHint);
				commentInput.setText("");
				return true;
			}
			if (!AppConfig.isDebug) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activeCount holds comments posted from the comment screen; it is added to the shown
		// count and then zeroed so it is counted once, e.g. 12 shown plus 2 gives 14.
		if (CommonCommentActivity.activeCount > 0) {
			commentCountView.setText("" + (CommonUtils.parseIntSafe(String.valueOf(commentCountView.getText())) + CommonCommentActivity.activeCount));
			CommonCommentActivity.activeCount = 0;
		}
	}

	@Override
	protected void onStop() {
		// Saved so that a later launch with no usable id can fall back to this article in
		// onCreate.
		classPrefs.edit().putInt("article_id", articleId).commit();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Loading runs on focus only while the adapter has no items and the id is valid, so a
		// failed comment load is retried on the next focus gain, while loaded comments stop
		// further reloads.
		if (hasFocus && commentAdapter != null && articleId > 0 && commentAdapter.getItems() == null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
					InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
			ArticleService2.getInstance().loadArticle(articleId, this);
			CommentService.getInstance().loadComments(articleId, 0, this);
		} 
	}

	public void publishComment(View v) {
		// Logged-out users are sent to login; empty input is ignored.
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().login();
		} else if (commentInput.getText() != null && !commentInput.getText().toString().equals("")) {
			// Reply mode posts against the stored comment, user and target id; otherwise a
			// top-level comment is posted on articleId, passed as a string.
			if (isReplying) {
				CommentService.getInstance().replyComment(replyComment.getArticle_id(), replyComment.getComment_id(), replyUser.getUserId(),
						replyTargetId, commentInput.getText().toString(), this, new ReplyPublishCallback(this));
			} else {
				CommentService.getInstance().publishComment("" + articleId, commentInput.getText().toString(), this, new PublishCallback(this));
			}
		}
	}

	/**
	 * Maps the tapped cell's view id to an index from 0 to 5 and opens the photo viewer at that
	 * position within imageUrls.
	 */
	public void showImageGroup(View view) {
		Intent i = new Intent(this, SinglePhotoPhotoActivity.class);
		int index = 0;
		if (view.getId() == R.id.thread_images_first) {
			index = 0;
		} else if (view.getId() == R.id.thread_images_second) {
			index = 1;
		} 
		if (view.getId() == R.id.thread_images_third) {
			index = 2;
		}
		if (view.getId() == R.id.thread_images_fourth) {
			index = 3;
		} else if (view.getId() == R.id.thread_images_fifth) {
			index = 4;
		}
		if (view.getId() == R.id.thread_images_sixth) {
			index = 5;
		}
		i.putExtra("data", imageUrls);
		i.putExtra("page_index", index);
		startActivity(i);
	}

	public void showOtherDynamic(View view) {
		Intent dynamicIntent = null;
		// The author's own posts open the personal dynamic screen; anyone else's open the
		// other-user screen with their uid.
		if (!topic.getUser().getUserId().equals(AccountManager.getInstance().getUserId())) {
			dynamicIntent = new Intent(this, PersonalOtherDynamicActivity.class);
			dynamicIntent.putExtra("uid", topic.getUser().getUserId());
		} else {
			dynamicIntent = new Intent(this, PersonalDynamicActivity.class);
		}
		dynamicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(dynamicIntent);
	}

	public void topBack(View v) {
		onBackPressed();
	}

	public void topMore(View v) {
		if (isLoaded) {
			showMorePopupWindow(v);
		}
	}

	/**
	 * Shares only after the detail has loaded, using the first image URL when there is one and
	 * null otherwise.
	 */
	public void topShare(View v) {
		if (isLoaded) {
			SharePopupWindow popWindow = new SharePopupWindow(this);
			ShareBeansInfo info = new ShareBeansInfo(topic.getId(), topic.getTitle(),
					topic.getImages().length > 0 ? topic.getImages()[0].getImgUrl() : null,
					topic.getShareUrl(), 9);
			info.setShareData(topic);
			popWindow.setShareInfo(info);
			popWindow.showAsDropDown(v, 0, 0);
		}

	}
}
