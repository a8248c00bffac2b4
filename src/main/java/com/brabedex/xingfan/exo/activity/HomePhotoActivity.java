/*
 * Shows one article's photos in a swipeable pager above a comment bar, and lets the user turn
 * typed text (with emoji) into a draggable label that is sent to the server as graffiti on the
 * current photo. onCreate builds the views, shows the loading dialog and requests the article with
 * this activity as the listener. onResponse passes a successful result to loadArticleDetail, which
 * fills articleItems and the pager adapter. Share, the more menu and the graffiti toggle do
 * nothing until articleItems is set. The send button places a label and freezes paging;
 * sureLabOnclick then uploads it, and cancenLabOnclick discards it.
 */
package com.brabedex.xingfan.exo.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rockerhieu.emojicon.EmojiconsFragment;
import com.compat.actionbar.ActionBarCompat;
import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.services.ShareService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastHelper;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.HackyViewPager;
import com.brabedex.view.custom.ImageDetailFragment;
import com.brabedex.view.custom.PhotoListView;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own view clicks, two emoji callbacks and the network results requested through
 * ShareService.
 */
public class HomePhotoActivity extends FragmentActivity implements View.OnClickListener,
		com.rockerhieu.emojicon.e, com.rockerhieu.emojicon.k, ResponseListener {
	/**
	 * Screen height minus the 128dp bottom area. It sets the pager header's height, and
	 * sureLabOnclick divides both label coordinates by it; if dpToPx gives 384px on a 1920px
	 * screen, it is 1536.
	 */
	static int viewHeight;
	EditText commentEditText;
	private ImageView backButton;
	private ImageView shareButton;
	TextView pageCounterText;
	private TextView hintText;
	private TextView commentCountText;
	private Button sendButton;
	private ResizeLayout resizeLayout;
	HackyViewPager viewPager;
	/**
	 * Page selected when the adapter is attached, and the image index the share button uses.
	 */
	int currentPosition = 0;
	String articleId;
	WaitingDialog loadingDialog;
	WaitingDialog sendingDialog;
	PopupWindow morePopupWindow;
	/**
	 * Null until loadArticleDetail runs; after that it holds exactly one ArticleItem, read through
	 * get(0).
	 */
	List articleItems;
	private String articleTitle;
	HomePhotoPagerAdapter photoAdapter;
	private View emptyView;
	/**
	 * Refreshed from the loaded item each time the more popup opens.
	 */
	boolean hasFav = false;
	boolean keyboardShown;
	boolean isEditing;
	MenuInflater menuInflater = null;
	@SuppressWarnings("rawtypes")
	HashMap extras = new HashMap();
	ImageView emojiToggleButton;
	View emojiPanel; // 表情面板
	ImageView scrawlSwitch; // 涂鸦开关
	boolean emojiPanelShown; // 用于标记：当前表情对应panel是否可视
	/**
	 * While false, clicks on the graffiti toggle are ignored; scrawlSwitchOnclick flips it.
	 */
	boolean scrawlEnabled = true;

	private com.rockerhieu.emojicon.t emojiPopup;

	private ImageView favIcon;

	private TextView favText;

	LinearLayout moreLayout;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// 有SmartBar的设备使用ActionBar，否则去掉标题栏
		if(isSmartBarDevice()){
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			ActionBar actionBar = getActionBar();
			// Clears every display option before ActionBarCompat applies its own.
			actionBar.setDisplayOptions(0);
			ActionBarCompat.applyDisplayOption(actionBar, true);
		}else{
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		
		this.setContentView(R.layout.detail_photo);
		// Global graffiti-mode flag; each new screen starts with the mode off.
		AppConfig.isFirstRun = false;
		int bottomHeight = ScreenUtil.dpToPx(128.0F);
		viewHeight = ScreenUtil.getScreenHeight(this) - bottomHeight;
		LayoutInflater mInflater = LayoutInflater.from(this);
		View headView = mInflater.inflate(R.layout.detail_photo_pager, null);
		// The header spans the full width and viewHeight, so the pager fills the list above the
		// bottom bar.
		headView.setLayoutParams(new AbsListView.LayoutParams(
				ScreenUtil.screenWidth, viewHeight));

		viewPager = (HackyViewPager) headView.findViewById(R.id.load_work_pager);
		viewPager.setOnPageChangeListener(new HomePhotoPageChangeListener(this));
		pageCounterText = (TextView) findViewById(R.id.page_counter_text_id);
		pageCounterText.setText("");
		commentCountText = (TextView) findViewById(R.id.commentcounttext);
		
		hintText = (TextView) findViewById(R.id.hintTextView1);
		
		backButton = (ImageView) findViewById(R.id.back_home_btn);
		backButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.share_btn);
		shareButton.setOnClickListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(this);
		resizeLayout = (ResizeLayout) findViewById(R.id.detail_resizeView);
		commentEditText = (EditText) findViewById(R.id.commentedittext);
		commentEditText.setOnClickListener(this);
		commentEditText.addTextChangedListener(new HomePhotoTextWatcher(this));
		emojiToggleButton = (ImageView) findViewById(R.id.emojitogglebutton);
		emojiToggleButton.setOnClickListener(this);
		scrawlSwitch = (ImageView) findViewById(R.id.scrawl_switch);
		sendButton = (Button) findViewById(R.id.sendbutton);
		sendButton.setOnClickListener(this);

		// Resize events of the root layout, such as the soft keyboard opening, go to
		// HomePhotoPanelListener.
		resizeLayout.setOnRelativeLayoutResizeListener(new HomePhotoPanelListener(this));

		// Shown before the request starts; onResponse dismisses it for code 2001 on both success
		// and failure.
		loadingDialog = new WaitingDialog(this,
				R.style.WaitingDialog, "正在加载");
		loadingDialog.show();
		articleId = this.getIntent().getStringExtra("id");
		articleTitle = this.getIntent().getStringExtra("title");
		// The reply comes back through onResponse with code 2001. articleId is null when the
		// intent has no "id" extra.
		ShareService.getInstance().loadPost(articleId, this);

		// The popup must exist before the more button can show it.
		initMorePopup();

		PhotoListView lv = (PhotoListView) this
				.findViewById(R.id.detailImagePhotoListView);
		lv.addHeaderView(headView);
		// An empty adapter, so the list shows only the pager header.
		ArrayAdapter screenListAdapter = new ArrayAdapter(
				HomePhotoActivity.this,
				android.R.layout.simple_expandable_list_item_1,
				new ArrayList<HashMap<String, Integer>>());
		lv.setAdapter(screenListAdapter);

		emptyView = this.findViewById(R.id.emptyView);
		emptyView.setVisibility(View.GONE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// These two sizes bound the random placement of new labels; the height leaves out the
		// bottom area.
		screenHeight = dm.heightPixels - bottomHeight;

		labelContainer = (RelativeLayout) findViewById(R.id.draw_label_container_id);
		labelPanel = (RelativeLayout) findViewById(R.id.label_panel_id);
		toolPanel = (RelativeLayout) findViewById(R.id.tool_panel_id);
		emojiPanel = findViewById(R.id.emojicons);
	}

	/**
	 * 判断设备是否有SmartBar
	 */
	private boolean isSmartBarDevice() {
		// Calls a static hasSmartBar method on Build through reflection, so invoke gets a null
		// receiver.
		try{
			return (Boolean) Class.forName("android.os.Build").getMethod("hasSmartBar").invoke(null);
		}catch(Exception ex){
			// 反射失败时按已知SmartBar设备判断
			if(Build.DEVICE.equals("mx2"))
				return true;
			if(Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9"))
				return false;
		}
		
		return false;
	}

	/**
	 * Returns the graffiti list of the image at the pager's current index, or null while nothing
	 * is loaded.
	 */
	private List getCurrentGraffitis() {
		int id = viewPager.getCurrentItem();
		if (articleItems != null
				&& ((ArticleItem) articleItems.get(0)).getImages().length >= id) {
			ImageBean firstImage = ((ArticleItem) articleItems.get(0))
					.getImages()[id];
			return firstImage.getGraffitis();
		}
		return null;
	}

	// 涂鸦区域
	RelativeLayout labelContainer;

	@Override
	public void onResponse(int responseCode, HttpResponse2 value) {
		// Status 0 means success. Code 2000 shows a centered report toast (gravity 17 is
		// Gravity.CENTER), and 2001 carries the article detail.
		if (value.getStatus() == 0) {
			switch (responseCode) {
			case 2000:
				Toast jt = ToastHelper.makeToast(this,
						AppConfig.reportSuccess);
				jt.setGravity(17, 0, 0);
				jt.show();
				break;
			case 2001:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (value.getStatus() == 0) {
					try {
						loadArticleDetail((JSONObject) value.getData());
					} catch (JSONException e) {
						// On a JSON error the stack trace is printed and the pager stays empty.
						e.printStackTrace();
					}
				}
				break;
			}
		} else {
			// On failure the dialog is dismissed only for the article request, and every failed
			// code shows the server's error message.
			if (responseCode == 2001 && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			ToastUtil.showToast(this,
					CommonUtils.getErrorMessage(value));
		}
	}
	
	/**
	 * If nothing has focus, getCurrentFocus returns null; the exception that follows is caught and
	 * printed, and the keyboard stays as it was.
	 */
	public void hideKeyboard(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the chosen emoji and the comment field to EmojiconsFragment.a.
	 */
	@Override
	public void a(com.rockerhieu.emojicon.a.a_2 emojicon) {
		EmojiconsFragment.a(commentEditText, emojicon);
	}

	int screenHeight;
	int screenWidth;

	// 底部
	RelativeLayout toolPanel;
	// 全屏
	RelativeLayout labelPanel;
	String parsedText;
	String commentText;

	private View.OnTouchListener touchListener = new HomePhotoDragTouchListener(this);

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.a(commentEditText);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Registered on the emoji popup when faceOnclick first creates it.
	 */
	com.rockerhieu.emojicon.v emojiconListener= new HomePhotoEmojiListener(this);

	/**
	 * 更新底部发送按钮的状态
	 */
	public void updateSendButton(boolean isShowEmojiKeyBoard) {

		LogUtil.logInfo("mEditText.getText()==" + commentEditText.getText());
		if (!isShowEmojiKeyBoard && "".equals(commentEditText.getText().toString())) {
			emojiToggleButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.INVISIBLE);
		} else {
			emojiToggleButton.setVisibility(View.INVISIBLE);
			sendButton.setVisibility(View.VISIBLE);
		}
		updateEmojiToggle();
	}

	/**
	 * Drops the pending label, brings back the bottom bar and allows swiping again.
	 */
	public void cancenLabOnclick(View v) {
		if (labelContainer != null) {
			labelContainer.removeAllViews();
		}
		labelPanel.setVisibility(View.GONE);
		toolPanel.setVisibility(View.VISIBLE);
		emojiToggleButton.setVisibility(View.VISIBLE);
		viewPager.setSlideFlag(true);
	}

	/**
	 * Acts only when graffiti mode is on. The flag is flipped first, so the else branch always
	 * runs: the mode turns off, the off icon shows and the hint hides.
	 */
	public void updateEmojiToggle() {
		if (AppConfig.isFirstRun) {
			AppConfig.isFirstRun = !AppConfig.isFirstRun;
			if (AppConfig.isFirstRun) {
				emojiToggleButton.setImageResource(R.drawable.graffiti_status_on);
			} else {
				emojiToggleButton.setImageResource(R.drawable.graffiti_status_off);
				setHintVisible(false);
			}
		}
	}

	public void faceOnclick(View v) {
		// The popup is created once and reused.
		if (emojiPopup == null) {
			emojiPopup = new com.rockerhieu.emojicon.t(this, emojiPanel);
			emojiPopup.a(emojiconListener);
		}

		if (emojiPanelShown) {
			emojiPanelShown = false;
			emojiPanel.setVisibility(View.GONE);
			updateSendButton(false);
		} else {
			// Opening the panel also hides the soft keyboard, so only one input shows at a time.
			emojiPanelShown = true;
			emojiPanel.setVisibility(View.VISIBLE);
			updateSendButton(true);
			hideKeyboard(this);
		}
	}
	
	@Override
	public void finish(){
		// Closes any ToastUtil popup before the activity goes away.
		ToastUtil.dismissPopup();
		super.finish();
	}
	
	@Override
	public void onBackPressed(){
		ToastUtil.dismissPopup();
		super.onBackPressed();
	}
	
	/**
	 * Handles the favorite, refresh and download rows of the more popup.
	 */
	private View.OnClickListener clickListener = new HomePhotoActionClickListener(this);

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (v.getId() == R.id.back_home_btn) {
			finish();
		} else if (v.getId() == R.id.share_btn) {
			// Needs a loaded article. It shares the image at currentPosition, and uses
			// AppConfig.shareUrlWb when the item has no share URL.
			if (articleItems != null
					&& photoAdapter.images.length >= currentPosition) {
				String selectImageUrl = photoAdapter.images[currentPosition].getImgUrl();
				SharePopupWindow popup = new SharePopupWindow(this);
				ShareBeansInfo shareinfo = new ShareBeansInfo(articleId,
						articleTitle, selectImageUrl, 9);
				String shareUrl = ((ArticleItem) articleItems.get(0)).getShareUrl();
				if (TextUtils.isEmpty(shareUrl)) {
					shareUrl = AppConfig.shareUrlWb;
				}
				shareinfo.setShareUrl(shareUrl);
				popup.setShareInfo(shareinfo);
				popup.showAsDropDown(v, 0, 0);
			}
		} else if (v.getId() == R.id.more_layout) {
			// The more menu is ignored until the article has loaded.
			if (articleItems == null) {
				return;
			}
			showMorePopupWindow(v);
		} else if (v.getId() == R.id.emojitogglebutton) {
			if (!scrawlEnabled) {
				return;
			}
			// 判断当前图片是否存在涂鸦
			List grafittis = getCurrentGraffitis();
			// The toggle flips when the current image has graffiti or when the mode is already on,
			// so switching off is always allowed; otherwise a toast asks for a mark.
			if (grafittis != null && grafittis.size() > 0
					|| AppConfig.isFirstRun) {
				AppConfig.isFirstRun = !AppConfig.isFirstRun;
				ImageView view = (ImageView) v;
				if (AppConfig.isFirstRun) {
					view.setImageResource(R.drawable.graffiti_status_on);
					setHintVisible(true);

					// 2秒后执行隐藏任务
					handler.postDelayed(hideHintTask, 2000);
				} else {
					view.setImageResource(R.drawable.graffiti_status_off);
					setHintVisible(false);
				}

			} else {
				ToastUtil.showToast(v.getContext(),
						"请添加印记");
			}
		} else if (v.getId() == R.id.sendbutton) {
			// 获取edittext的字符串动态生成标签

			commentText = commentEditText.getText().toString();
			// Empty text shows a toast instead. parsedText keeps the parsed emoji form, and
			// commentText keeps the raw text for sureLabOnclick.
			if (commentText != null && !"".equals(commentText)) {
				parsedText = com.rockerhieu.emojicon.s.a(commentEditText.getText(),
						HomePhotoActivity.this);

				com.rockerhieu.emojicon.p floatingLayer = new com.rockerhieu.emojicon.p(
						this);
				floatingLayer.a(
						null,
						com.rockerhieu.emojicon.s.a(this
								.getApplicationContext(), commentText));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// nextInt needs a positive bound, so the width must exceed 120dp. With a width of
				// 1080 and 120dp at 360px, the left margin falls in 1..720; the top margin is
				// offset by 96 below the screen height minus 100dp.
				params.leftMargin = new Random().nextInt(screenWidth
						- ScreenUtil.dpToPx(120.0F)) + 1;
				params.topMargin = new Random().nextInt(screenHeight
						- ScreenUtil.dpToPx(100.0F)) + 96;

				labelView = floatingLayer.a();
				labelView.setLayoutParams(params);
				floatingLayer.c.setBackground(getResources().getDrawable(
						R.drawable.graffiti_label));
				// The shared touch listener lets the user drag the label before confirming it.
				labelView.setOnTouchListener(touchListener);
				labelContainer.addView(labelView);

				// Switches to the label panel and freezes paging, so the label stays on the
				// current image.
				labelPanel.setVisibility(View.VISIBLE);
				toolPanel.setVisibility(View.GONE);
				viewPager.setSlideFlag(false);
				// Closes whichever input is open: the emoji panel if it is visible, otherwise the
				// soft keyboard.
				if (emojiPanel.getVisibility() == View.VISIBLE) {
					emojiPanel.setVisibility(View.GONE);
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				commentEditText.setText("");
			} else {
				Toast jt = ToastHelper.makeToast(this,
						getResources()
								.getString(R.string.input_is_not_empty));
				jt.show();
			}
		} else if (v.getId() == R.id.commentedittext) {
			// Tapping the field closes the emoji panel and shows the send button.
			emojiPanel.setVisibility(View.GONE);
			emojiPanelShown = false;
			updateSendButton(true);
		}
	}

	/**
	 * Created on the thread that builds the activity, so the delayed hint task runs on that
	 * thread.
	 */
	private Handler handler = new Handler();
	private Runnable hideHintTask = new HomePhotoDelayedHideTask(this);

	final void setHintVisible(boolean visible) {
		if (hintText == null)
			return;
		if (visible) {
			hintText.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.GONE);
			// post returns true when it queues the task. removeCallbacks then drops every pending
			// run of it, the 2-second one included, before the looper can run either.
			if (handler != null && handler.post(hideHintTask)) {
				handler.removeCallbacks(hideHintTask);
			}
		}
	}

	/**
	 * The label most recently placed by the send button; sureLabOnclick reads its position.
	 */
	View labelView;

	private void initMorePopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View popView = inflater.inflate(R.layout.grid_more_option_layout, null);
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.favlayout);
		// All three rows share clickListener; only the download row's icon and text are set here.
		layout.setOnClickListener(clickListener);

		favIcon = (ImageView) popView.findViewById(R.id.favicon);
		favText = (TextView) popView.findViewById(R.id.favtext);
		layout = (LinearLayout) popView.findViewById(R.id.refresh_layout);
		layout.setOnClickListener(clickListener);
		layout = (LinearLayout) popView.findViewById(R.id.download_layout);
		((ImageView) popView.findViewById(R.id.downloadicon))
				.setImageResource(R.drawable.actionbar_download);
		((TextView) popView.findViewById(R.id.downloadtext)).setText("下载");
		layout.setOnClickListener(clickListener);

		morePopupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		morePopupWindow.setAnimationStyle(R.style.AnimationPreview);

		// A background drawable lets the popup close on outside touches.
		morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	private void showMorePopupWindow(View fromview) {
		try {
			// Returns early for an empty list; a null list skips the favorite refresh but still
			// shows the popup.
			if (articleItems != null && articleItems.size() == 0) {
				return;
			}
			if (morePopupWindow != null) {
				if (articleItems != null)
					hasFav = ((ArticleItem) articleItems.get(0)).getHas_fav();
				if (hasFav) {
					favIcon.setImageResource(R.drawable.actionbar_favor_on);
					favText.setText("已收藏");
				} else {
					favIcon.setImageResource(R.drawable.actionbar_favor);
					favText.setText("收藏");
				}
				// Placed 4dp from the right and 60dp from the top. Focus and outside touch are set
				// after showing, so update() applies them.
				morePopupWindow.showAtLocation(fromview, Gravity.RIGHT
						| Gravity.TOP, ScreenUtil.dpToPx(4.0F), ScreenUtil
						.dpToPx(60.0F));
				morePopupWindow.setFocusable(true);
				morePopupWindow.setOutsideTouchable(true);
				morePopupWindow.update();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * JSON数据解析
	 */
	public void loadArticleDetail(JSONObject json) throws JSONException {
		ArticleItem item = new ArticleItem();
		item.setJson(json.getJSONObject("detail"));
		articleItems = new ArrayList<ArticleItem>();
		articleItems.add(item);
		LogUtil.logInfo("===bean.getImages().length======" + item.getImages().length);
		for(int i = 0; i < item.getImages().length; i++){
			if(item.getImages()[i].getGraffitis()!=null){
				LogUtil.logInfo("====getGraffit======"+item.getImages()[i].getGraffitis().size());
			}else{
				LogUtil.logInfo("====getGraffit====null==");
			}
		}
		photoAdapter = new HomePhotoPagerAdapter(this, getSupportFragmentManager(),
				((ArticleItem) articleItems.get(0)).getImages());
		viewPager.setAdapter(photoAdapter);
		viewPager.setCurrentItem(currentPosition);
		// With currentPosition 0 and five images, the string gets 1 and 5.
		String pageCount = getString(R.string.page_count, currentPosition + 1,
				viewPager.getAdapter().getCount());
		pageCounterText.setText(pageCount);
		String cmtCount = ((ArticleItem) articleItems.get(0)).getActionMsg().getComment_times();
		// A count of "0" leaves the text view as the layout set it.
		if (!"0".equals(cmtCount)) {
			commentCountText.setText(cmtCount);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the current page under STATE_POSITION.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	public void scrawlSwitchOnclick(View v) {
		// 获得当前正在显示的fragment
		ImageDetailFragment fragment = (ImageDetailFragment) ((android.support.v4.app.FragmentStatePagerAdapter) viewPager
				.getAdapter()).instantiateItem(viewPager,
				viewPager.getCurrentItem());
		scrawlEnabled = !scrawlEnabled;
		// 控制当前fragment涂鸦的显示
		fragment.setLabelsVisible(scrawlEnabled);
		ImageView view = (ImageView) v;
		if (scrawlEnabled) {
			view.setImageResource(R.drawable.article_scrawl_on);
		} else {
			view.setImageResource(R.drawable.article_scrawl_off);
		}
		// Switches graffiti mode off if it is on.
		updateEmojiToggle();
	}

	public void showComment(View view) {
		if (articleId != null && !"".equals(articleId)) {
			Intent intent = new Intent(this, CommonCommentActivity.class);
			// The id is converted with parseIntSafe; nothing opens when the id is null or empty.
			intent.putExtra("article_id",
					CommonUtils.parseIntSafe(articleId));
			startActivity(intent);
		}
	}

	public void sureLabOnclick(View v) {
		// notify server

		sendingDialog = new WaitingDialog(this, R.style.WaitingDialog,
				"正在发送..");
		sendingDialog.show();

		ImageDetailFragment fragment = (ImageDetailFragment) ((android.support.v4.app.FragmentStatePagerAdapter) viewPager
				.getAdapter()).instantiateItem(viewPager, viewPager.getCurrentItem());
		ImageBean imageBean = photoAdapter.images[viewPager
				.getCurrentItem()];
		int currentItem = viewPager.getCurrentItem();
		// Both coordinates are divided by viewHeight: left 300 and top 450 with viewHeight 1536
		// give about 0.195 and 0.293.
		float xPercent = (float) labelView.getLeft() / viewHeight;
		float yPercent = (float) labelView.getTop() / viewHeight;
		String content = commentText;
		if (labelView != null) {
			// Sends the image's source id, "2", the raw text and both fractions as strings.
			// GraffitiSaveCallback gets the same values plus the fragment and page index.
			ArticleService2.getInstance().addGraffiti(
					new GraffitiSaveCallback(this, xPercent, yPercent, content,
							fragment, currentItem), imageBean.getSource_id(),
					"2", content, xPercent + "", yPercent + "");
		}

	}
}
