/*
 * Shows one article built around a single picture or GIF, with its description, author, community
 * card and a comment list under it. onCreate picks the article id and calls initViews, which puts
 * the header inside the list. The first time the window gains focus with no comment list yet, the
 * article and the first comment page are requested. onResponse then routes results by request
 * type: 1401 fills the bean and calls bindData, 1301 appends comments, and 2000 confirms a report.
 * Reply state set in startReply changes what publishComment sends until the back key clears it,
 * and onStop saves the id so a later onCreate can recover it.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView2;
import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CombineImageBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.services.ArticleService2;
import com.brabedex.services.CommentService;
import com.brabedex.services.CircleStyle;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastHelper;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleImageActivity extends BaseActivity implements
		ResponseListener, CommentReplyListener {

	/**
	 * Next comment page to ask for; the 1301 handler adds one only after a full page of 30
	 * arrives.
	 */
	int page;
	private ResizeLinearLayout resizeLayout;
	EditText commentInput;
	PullToRefreshListView listView;
	CommentAdapter adapter;
	/**
	 * Refreshed from articleBean each time the more popup opens, so the popup label follows the
	 * server's favourite state.
	 */
	boolean hasFav = false;
	private LinearLayout imageContainer;
	PopupWindow morePopup;
	private View downloadView;
	private ImageView favIcon;
	private TextView favText;
	HomeTopBean articleBean;
	private TextView descText;
	private View communityEntry;
	View headerView;
	View commentEntry;
	View replyBar;

	private NetworkImageView communityIcon;
	private TextView communityName;
	private TextView communityNameSeparator;
	private TextView communityType;
	private TextView communityIntro;
	private UserBean replyUser;
	String replyId;
	/**
	 * Set by startReply; while true, publishComment sends a reply built from replyComment,
	 * replyUser and replyId, and the back key cancels it.
	 */
	boolean isReplying;
	CommentDataBean replyComment;
	TextView commentCountText;
	private TextView userName;
	private TextView publishTime;
	/**
	 * Becomes true only after a successful 1401 response; topMore and topShare do nothing until
	 * then, because they read fields that response fills in.
	 */
	private boolean dataLoaded = false;
	NetworkImageView imageView;
	private TextView communityTypeText;
	/**
	 * Becomes true in bindData when the first image URL ends in "gif" and is never reset;
	 * downImage uses it to pick the file extension.
	 */
	private boolean isGif;
	GifView2 gifView;
	int articleId;
	
	private View.OnClickListener moreClickListener = new MorePopupClickListener(this);

	private void initViews() {
		// Inflated with no parent and later added as the list's header, so it scrolls together
		// with the comments.
		headerView = getLayoutInflater().inflate(R.layout.article_detail_single_image_header, null);
		commentInput = (EditText) findViewById(R.id.article_detail_new_comment);
		
		imageContainer = (LinearLayout) headerView.findViewById(R.id.imgContaner);
		
		communityType = (TextView) headerView.findViewById(R.id.community_type);
		descText = (TextView) headerView.findViewById(R.id.article_detail_desc);
		
		
		communityTypeText = (TextView) headerView.findViewById(R.id.community_type_text);
		communityNameSeparator = (TextView) headerView.findViewById(R.id.community_name_separator);
		
		userName = (TextView) headerView.findViewById(R.id.user_name);
		publishTime = (TextView) headerView.findViewById(R.id.publish_time);
		
		communityName = (TextView) headerView.findViewById(R.id.community_name);
		communityIntro = (TextView) headerView.findViewById(R.id.community_instruction);
		 imageView = (NetworkImageView) headerView.findViewById(R.id.seg);
		 gifView = (GifView2) headerView.findViewById(R.id.gif_view);
		gifView.setListener(new SingleImageListener(this));
		imageView.setOnClickListener(new ImageViewClickListener(this));
		imageView.setVisibility(View.VISIBLE);
		communityIcon = (NetworkImageView) headerView.findViewById(R.id.community_icon);
		communityIcon.setRound(true);
		communityEntry = headerView.findViewById(R.id.community_container);
		commentCountText = (TextView) findViewById(R.id.comment_count);
		commentEntry = findViewById(R.id.bottom_bar_comment_group);
		replyBar = findViewById(R.id.reply_bar);
		commentEntry.setOnClickListener(new CommentEntryClickListener(this));

		resizeLayout = (ResizeLinearLayout) findViewById(R.id.vote_outer_wrap);
		resizeLayout.setOnLinearLayoutResizeListener(new ResizeListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.article_detail_list);
		// Refresh and load-more both start off; load-more is turned on only after the first
		// successful comment page.
		listView.setRefreshable(false);
		listView.setLoadmoreable(false);
		listView.setOnLoadAndRefreshListener(new RefreshListener(this));
		listView.addHeaderView(headerView);
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		initPopupWindow();
	}
	
	/**
	 * 初始化分享更多popup window
	 */
	private void initPopupWindow() {
		View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_more_with_share, null);
		LinearLayout favContainer = (LinearLayout) v.findViewById(R.id.fav_button);
		favContainer.setOnClickListener(moreClickListener);
		favIcon = (ImageView) v.findViewById(R.id.fav_button_img);
		favText = (TextView) v.findViewById(R.id.fav_button_text);
		LinearLayout reportContainer = (LinearLayout) v.findViewById(R.id.report_button);
		reportContainer.setOnClickListener(moreClickListener);
		// The GIF and share entries are hidden and download is shown, so this popup offers only
		// favourite, report and download.
		LinearLayout v2 = (LinearLayout) v.findViewById(R.id.gif_button_group);
		v2.setVisibility(View.GONE);
		downloadView = v.findViewById(R.id.download_button_group);
		downloadView.setVisibility(View.VISIBLE);
		downloadView.setOnClickListener(new DownloadClickListener(this));
		v.findViewById(R.id.share_button).setVisibility(View.GONE);
		morePopup =  new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.PopupWindowAnim);
		// A background drawable must be set for a PopupWindow to close when the user touches
		// outside it.
		morePopup.setBackgroundDrawable(new ColorDrawable());
	}
	
	private void bindData() {
		LogUtil.log("==============" + articleBean.getImages()[0].getImgUrl());
		// GIF detection relies only on the URL suffix; a URL with a query string after the
		// extension is treated as a still image.
		if (articleBean.getImages()[0].getImgUrl().endsWith("gif")) {
			gifView.setVisibility(View.VISIBLE);
			isGif = true;
		}
		
		if (isGif) {
			ToastUtil.showPopup(this);
			new GifLoadTask(this).execute("");
		} else {            
			
			System.out.println(">>>>>>>>>>>>>"  + articleBean.getImages()[0].getImgUrl());
			int height = CommonUtils.parseIntSafe(articleBean.getImages()[0].getHeight());
			int width = CommonUtils.parseIntSafe(articleBean.getImages()[0].getWidth());
			String url = articleBean.getImages()[0].getImgUrl();
			// Segmentation is used only when the source is taller than 4096 px and the SDK level
			// is above 10; shorter images load straight into imageView.
			if (height > 4096 && Build.VERSION.SDK_INT > 10) {
				imageView.setVisibility(View.GONE);
				ToastUtil.showPopup(this);
				// very tall images are split into segments no taller than 4096px on screen
				float scale = ScreenUtil.screenWidth
						* 2.0f / 3.0f / width;
				// Clamped at 1 so segments are never shrunk. Example: screen 1080, width 1440
				// gives 0.5, which becomes 1; width 360 gives 2.
				scale = scale < 1 ? 1 : scale;

				// Number of source rows per segment, so that one segment drawn at the scale is
				// 4096 px on screen. Example: scale 2 gives 2048.
				int subHeight = (int) (4096.0f / scale);
				int len = height / subHeight;
				int remain = height % subHeight;

				// A partial last piece adds one segment. Example: height 5000 with subHeight 2048
				// gives len 2, remain 904, so len becomes 3.
				if (remain > 0) {
					len++;
				}
				
				CombineImageBean[] beans = new CombineImageBean[len];
				for (int i = 0; i < len; ++i) {
					ImageView image = new ImageView(this);
					// Full segments take 4096 on screen; a partial last one takes remain times
					// scale, e.g. 904 × 2 = 1808.
					int imegHeigth = i == len - 1 && remain > 0 ? (int) (remain * scale) : 4096;
					image.setLayoutParams(new LayoutParams(
							(int) (width * scale), imegHeigth));
					beans[i] = new CombineImageBean();
					beans[i].setImage(image);
					beans[i].setHeight(subHeight);
					beans[i].setTop(i * subHeight);
					beans[i].setBottom((i + 1) * subHeight);
					beans[i].setWidht(width);
					
					// The last segment's bottom is pinned to the real image height, because (i +
					// 1) × subHeight runs past it when there is a remainder.
					if (i == len - 1) {
						beans[i].setBottom(height);
					}
					imageContainer.addView(image);
				}

				imageContainer.setVisibility(View.VISIBLE);
				ImageLoader.loadSegments(beans, url);

			} else {
				ImageLoader.loadImage(this, imageView, url);
			}
		}
		GroupInfoBean community = articleBean.getCommunity();
		if (community != null) {
			// The community type string is parsed once for the label and again for the badge
			// style; a value that cannot be parsed goes through CommonUtils.parseIntSafe.
			communityTypeText.setText(CircleStyle.getCircleLabel(CommonUtils.parseIntSafe(community.getCommunity_type())));
			CircleStyle.applyFuSolidStyle(communityType, CommonUtils.parseIntSafe(community.getCommunity_type()));
			communityNameSeparator.setText(community.getName() + " | ");
			communityName.setText(community.getName());
			communityIntro.setText(community.getIntroduce());
			communityIcon.setURL(community.getIcon_url());
			communityEntry.setOnClickListener(new GroupInfoClickListener(this, community));
		}
		// An empty description hides the text view instead of leaving an empty gap in the header.
		if(!TextUtils.isEmpty(articleBean.getDes()))
		{
			descText.setText(articleBean.getDes());
		}
		else {
			descText.setVisibility(View.GONE);
		}
		commentCountText.setText(CommonUtils.normalizeInt(articleBean
				.getActionMsg().getComment_times()));
		// publish_time is parsed with Long.parseLong, which throws on a missing or non-numeric
		// value; when bindData is called from onResponse, that exception is caught and printed
		// there.
		publishTime.setText(CommonUtils.formatTimeAgo(Long.parseLong(articleBean.getPublish_time())));
		UserBean bean = articleBean.getUser();
		userName.setText(bean.getName());
	}
	
	final void resetCommentInput() {
		// Toggles the soft keyboard and then clears the input, putting back the default hint after
		// a comment or reply.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 2);
		commentInput.setHint(AppConfig.commentHint);
		commentInput.setText("");
	}
	
	private void showMorePopupWindow(View v) {
	    try 
	    {
	     
	        if (morePopup != null) 
	        {
	        	if(articleBean != null){
	        		// Without a bean the previous hasFav value is kept.
	        		hasFav = articleBean.getHas_fav();
	        	}
	        	if (hasFav)
	        	{
	        		favIcon.setImageResource(R.drawable.unfavorite_icon);
	        		favText.setText("已收藏");
	        	}
	        	else
	        	{
	        		favIcon.setImageResource(R.drawable.favorite_icon);
	        		favText.setText("收藏");
	        	}
	            // Anchored to the decor view in the top-right corner, 4 dp in from the right edge
	            // and 60 dp down.
	            morePopup.showAtLocation(getWindow().getDecorView(),Gravity.TOP|Gravity.RIGHT, ScreenUtil.dpToPx(4.0f), ScreenUtil.dpToPx(60.0f));
	            morePopup.setFocusable(true);
	            morePopup.setOutsideTouchable(true);
	            morePopup.update();
	        }

	    } 
	    catch (Exception e) 
	    {
	            e.printStackTrace();
	    }
	}

	@Override
	public void onResponse(int reqType, HttpResponse2 response) 
	{
	    switch(reqType) {
	    case 1301:
	        try {
	            // A code of 0 means success; any other code shows the server's error message.
	            if(response.getCode() == 0) {
	            	listView.setLoadmoreable(true);
	                JSONArray result = (JSONArray) response.getData();
	                adapter.appendItems(CommonUtils.jsonArrayToBeans(CommentDataBean.class, result));
	                // A page shorter than 30 marks the list as full, so no further load-more is
	                // triggered; only full pages move page forward.
	                if (result.length() < 30) {
	                	listView.setFull(true);
	                } else {
	                	page ++;
	                }
	                listView.onLoadMoreFinished();
	            } else {
	                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
	                // The load-more failure footer is shown only if a load-more was actually in
	                // progress.
	                if (listView.isLoading()) {
	                	listView.showLoadMoreFailed();
	                }
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        break;
	    case 1401: 
	        try {
	            if(response.getCode() == 0) {
	            	dataLoaded = true;
	                JSONObject result = (JSONObject) response.getData();
	                // The "detail" object overwrites the bean's fields; community is attached only
	                // when the response holds a non-null "community".
	                articleBean.setJson(result.getJSONObject("detail"));
	                GroupInfoBean bean = new GroupInfoBean();
	                if (!result.isNull("community")) {
	                	bean.setJson(result.getJSONObject("community"));
	                                articleBean.setCommunity(bean);
	                }
	                bindData();
	            } else {
	                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        break;
	    case 2000: 
	        try {
	            if(response.getCode() == 0) 
	            {
	            	// A report confirmation is shown centred on screen.
	            	Toast toast=ToastHelper.makeToast(this, AppConfig.reportSuccess);
	            	toast.setGravity(Gravity.CENTER, 0, 0);
	            	toast.show();
	            } 
	            else {
	                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        break;
	    
	    }
	    
	}

	@Override
	public void startReply(CommentDataBean replyComment, UserBean replyUser,
			String replyId) {
		isReplying = true;
		this.replyComment = replyComment;
		this.replyUser = replyUser;
		this.replyId = replyId;
		// Clearing focus and then requesting it again, before toggling the keyboard, makes the
		// input take focus again even if it already had it.
		commentInput.clearFocus();
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 2);
		// The hint shows who is being replied to, for example "回复" followed by the user's name.
		commentInput.setHint("回复" + replyUser.getName());
	}
	
	/**
	 * 下载
	 */
	public void downImage(View v)
	{
		Toast toast;
		// Both branches name the file after the URL's hashCode, so saving the same image twice
		// writes to the same path. The bytes come from ImageLoader's cache, not from a new
		// download.
		String url = articleBean.getImages()[0].getImgUrl();
		if (isGif) {
			toast = Toast.makeText(this, "下载成功，图片已保存至:" + StoragePaths.localDirName 
					+ "/" + url.hashCode() + ".gif", Toast.LENGTH_LONG);
			FileUtils
			.save(ImageLoader.getCachedImage(articleBean.getImages()[0].getImgUrl()),
					StoragePaths.sdRootDirAlt
							+ articleBean.getImages()[0].getImgUrl()
									.hashCode() + ".gif");
		} else {
			toast = Toast.makeText(this, "下载成功，图片已保存至:" + StoragePaths.localDirName 
					+ "/" + url.hashCode() + ".jpg", Toast.LENGTH_LONG);
			FileUtils
			.save(ImageLoader.getCachedImage(articleBean.getImages()[0].getImgUrl()),
					StoragePaths.sdRootDirAlt
							+ articleBean.getImages()[0].getImgUrl()
									.hashCode() + ".jpg");
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		morePopup.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Serializable s = data.getSerializableExtra("data");
			if (s != null && s instanceof List<?>) {
				// Any returned "data" list replaces the adapter's comments, whatever the request
				// or result codes are.
				adapter.setItems((List<CommentDataBean>)s);	
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_detail_comment);
		// Id priority: the bean from the "data" extra, then the "article_id" int extra, then the
		// value saved in classPrefs by onStop. Example: a relaunch with no extras gives -1, so the
		// saved id is used.
		articleBean =  (HomeTopBean) getIntent().getSerializableExtra("data");
		if (articleBean != null) {
			articleId = CommonUtils.parseIntSafe(articleBean.getId());
		} else {
			// An empty bean is made so later code has an object to fill once the 1401 response
			// arrives.
			articleBean = new HomeTopBean();
			articleId = getIntent().getIntExtra("article_id", -1);
		}
		if (articleId <= 0) {
			articleId = classPrefs.getInt("article_id", -1);
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While replying, back only cancels the reply, restores the bottom comment entry and
			// consumes the key.
			if (isReplying) {
				isReplying = false;
				commentInput.setHint(AppConfig.commentHint);
				commentInput.setText("");
				commentEntry.setVisibility(View.VISIBLE);
				replyBar.setVisibility(View.INVISIBLE);
				return true;
			} else {
				// Outside debug builds, back opens MainTabActivity and finishes this screen, then
				// still falls through to the default handling.
				if (!AppConfig.isDebug) {
					Intent it = new Intent(this, MainTabActivity.class);
					startActivity(it);
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activeCount is added to the shown count. Example: "12" with activeCount 2 becomes 14,
		// and the counter is reset so it is not counted twice.
		if(CommonCommentActivity.activeCount > 0)
		{
			int count = CommonUtils.parseIntSafe(String.valueOf(commentCountText.getText())) + CommonCommentActivity.activeCount;
			commentCountText.setText(count + "");
			articleBean.getActionMsg().setComment_times(count + "");
			// The updated bean is posted on the EventBus so other subscribers can show the new
			// comment count.
			EventBus.getInstance().post(articleBean);
			CommonCommentActivity.activeCount = 0;
		}
	}

	@Override
	protected void onStop() {
		// Saved here so that onCreate can recover the article when it is started again without an
		// id.
		classPrefs.edit().putInt("article_id", articleId).commit();
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Loads only while the adapter reports no item list, so focus changes after the data
			// has arrived do not request it again.
			if (adapter != null && articleId > 0 && adapter.getItems() == null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, 3);
				ArticleService2.getInstance().loadArticle(articleId, this);
				// Comments start at page 0, while the page field begins at 0 and moves forward
				// only on full pages.
				CommentService.getInstance().loadComments(articleId,0,this);
			} 
		}			
	}

	public void publishComment(View v) {
		// Empty input is ignored without any message.
		if (commentInput.getText() == null || commentInput.getText().toString().equals(""))
		{
			return;
		}
		// Replies go to the original comment's article and comment ids, not to articleId; a new
		// comment uses articleId as a string.
		if (isReplying) {
			CommentService.getInstance()
					.replyComment(replyComment.getArticle_id(), replyComment.getComment_id(),
							replyUser.getUserId(), replyId,
							commentInput.getText().toString(), this,
							new ReplyPublishListener(this));
		} else {
			CommentService.getInstance().publishComment(articleId + "", commentInput.getText().toString(), this,
					new CommentPublishListener(this));
		}
	}
	
	public void showOtherDynamic(View v){
		Intent it = null;
		// The author is compared with the signed-in user: another user opens their dynamic page
		// with "uid", and the user's own posts open their personal page.
		if(!articleBean.getUser().getUserId().equals(AccountManager.getInstance().getUserId())){
			it = new Intent(this, PersonalOtherDynamicActivity.class);
			it.putExtra("uid", articleBean.getUser().getUserId());
		}else{
			it = new Intent(this, PersonalDynamicActivity.class);
		}
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
	}

	public void topBack(View v) {
		onBackPressed();
	}

	public void topMore(View v) {
		if (dataLoaded)
			showMorePopupWindow(v);
	}

	public void topShare(View v) {
		if (dataLoaded) {
			SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
			// The share info uses the first image as its picture and passes type 9 along with the
			// article's id, title and share URL.
			ShareBeansInfo shareBeansInfo = new ShareBeansInfo(
					articleBean.getId(), 
					articleBean.getTitle(),
					articleBean.getImages()[0].getImgUrl(),
					articleBean.getShareUrl(),
					9);
			shareBeansInfo.setShareData(articleBean);
			sharePopupWindow.setShareInfo(shareBeansInfo);
			sharePopupWindow.showAsDropDown(v, 0, 0);
			
		}
	}

}
