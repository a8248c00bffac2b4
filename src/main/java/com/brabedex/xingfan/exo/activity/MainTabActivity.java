/*
 * Main screen with a side drawer, a top bar that switches between a home fragment and a group
 * fragment, a grid of "square" shortcuts and a daily sign-in panel. onCreate sets up the drawer
 * and then calls initViews. initViews binds the views, restores the saved login into AccountHolder
 * and fills the square grid from JSON cached in preferences before requesting fresh data.
 * onResponse receives both the unread-count result and the square result on this same listener.
 * isHomeTab is shared by the tab handlers and the top-bar action, so that fragments are replaced
 * only when the tab really changes. The sign-in views are static so that code outside the instance
 * can reach them, and onResume and onSignResult keep them in step with SignatureBean.
 */
package com.brabedex.xingfan.exo.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.DeskClockMainActivity;
import com.brabedex.adapter.wallpaper.SquareHomeAdapter;
import com.brabedex.beans.SignatureBean;
import com.brabedex.beans.square.SquareBean;
import com.brabedex.cache.CacheClearer;
import com.brabedex.callback.ResponseListener;
import com.brabedex.callback.SignListener;
import com.brabedex.feed.AccountHolder;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.DateUtil;
import com.brabedex.util.FileUtil;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.SignatureCallback;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.view.custom.TransitionImageView;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.activity.BrowseActivity;
import com.brabedex.xingfan.lib.activity.CreateGroupActivity;
import com.brabedex.xingfan.lib.activity.GroupMainFragment;
import com.brabedex.xingfan.lib.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.lib.activity.square.RingtonesActivity;
import com.brabedex.xingfan.lib.activity.square.SNSActivity;
import com.brabedex.xingfan.lib.activity.square.StarTravelActivity;
import com.brabedex.xingfan.lib.activity.square.WallpaperActivity;
import com.brabedex.xingfan.lib.activity.ugc.NewUGCMainActivity;
import com.brabedex.xingfan.lib.home.HomeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainTabActivity extends ActionBarActivity implements
		AdapterView.OnItemClickListener, ResponseListener, SignListener {
	/**
	 * Screen width in pixels, stored in onCreate before initViews runs and readable without an
	 * instance.
	 */
	public static int screenWidth;

	public static TextView signText, rankingText, signHintText;
	public static LinearLayout rankingLayout;
	/**
	 * One handler shared by all instances; it runs the splash task and the deferred onResume task
	 * on the main thread.
	 */
	public static Handler handler = new MainTabHandler();
	
	private TranslateAnimation slideOutAnimation;
	private ImageView  topLeftIcon, homeIndicator, tabIcon;
	String cachedText;
	private NoScrollGridView squareGrid;
	private SquareHomeAdapter squareAdapter;
	private List squareList;
	private String squareJson;
	private TextView squareErrorText;
	private ImageView squareLoadingIcon;
	private Animation loadingAnimation;

	/**
	 * Last counts from the unread-count response; unreadCount is the sum shown in the badge.
	 */
	public int letterCount, notifyCount, unreadCount;
	public TextView unreadBadge, titleText;
	public View topBarLeft, topBarRight;

	private DrawerLayout drawerLayout;
	private LinearLayout drawerContent;
	HomeFragment homeFragment;
	private GroupMainFragment groupFragment;
	TransitionImageView transitionImage;

	@SuppressLint("NewApi")
	void replaceFragment(int id, Fragment fragment) {
		try {
			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(id, fragment);
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	View overlayView;

	LinearLayout slideLayout;
	private TranslateAnimation slideInAnimation;

	
	/**
	 * Must run after setContentView, because every lookup here reads the inflated layout.
	 */
	private void initViews() {
		
		signText = (TextView) findViewById(R.id.sing_text);
		rankingText = (TextView) findViewById(R.id.ranking_text);
		signHintText = (TextView) findViewById(R.id.sign_in_default);
		rankingLayout = (LinearLayout) findViewById(R.id.ranking_layout);
		
		topBarLeft = findViewById(R.id.top_bar_left);
		topBarRight = findViewById(R.id.top_bar_right);
		topLeftIcon = (ImageView) findViewById(R.id.top_bar_image);
		homeIndicator = (ImageView) findViewById(R.id.home_selected_image);
		tabIcon = (ImageView) findViewById(R.id.top_bar_dropdown);
		unreadBadge = (TextView) findViewById(R.id.unread_count);
		titleText = (TextView) findViewById(R.id.title);

		// Resets the tab state so the home tab is current, matching the field's initial value.
		isHomeTab = true;
		loadingFlag = false;

		transitionImage = (TransitionImageView) findViewById(R.id.transition_image);
		slideLayout = (LinearLayout) findViewById(R.id.slide_layout);
		slideLayout.setOnClickListener(new MainTabIdleClickListener(this));

		overlayView = findViewById(R.id.overlay_layout);
		overlayView.setVisibility(View.GONE);
		overlayView.setOnClickListener(new MainTabSlideOutClickListener(this));
		// The splash task runs 1500 ms after the views are bound, on the shared main-thread
		// handler.
		handler.postDelayed(new SplashDisplayTask(this), 1500);
		FileUtil.init();
		startWorkerThread();
		restoreLoginState();
		// =====square info============
		loadingAnimation = AnimationUtils.loadAnimation(MainTabActivity.this,
				R.anim.loading);
		squareErrorText = (TextView) findViewById(R.id.error_info);
		squareLoadingIcon = (ImageView) findViewById(R.id.square_loading_icon);
		squareGrid = (NoScrollGridView) findViewById(R.id.square_gridview);
		squareAdapter = new SquareHomeAdapter();
		System.out.println("=====Main======="+squareGrid+"=="+squareAdapter);
		squareGrid.setAdapter(squareAdapter);
		android.content.SharedPreferences sqrshare = WeMediaApplication.instance
				.getSharedPreferences("squaredata", 0);
		squareJson = sqrshare.getString("squaredata", null);

		// A cached list is shown at once and hides the spinner and the error text. Malformed JSON
		// is only printed, which leaves the spinner showing until the network result arrives. The
		// 2002 branch of onResponse later replaces the list and rewrites this cache.
		if (squareJson != null && !squareJson.equals("")) {

			try {
				JSONArray jsonArray = new JSONArray(squareJson);
				squareList = CommonUtils.jsonArrayToBeans(
						SquareBean.class, jsonArray);
				squareAdapter.setItems(squareList);
				squareLoadingIcon.clearAnimation();
				squareLoadingIcon.setVisibility(View.GONE);
				squareErrorText.setVisibility(View.GONE);
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
		squareGrid.setOnItemClickListener(this);
		// 取消设置griview点击的背景颜色
		squareGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Requested even when the cache was used, so the grid is refreshed on every start.
		ShareService.getInstance().loadSquare(this);

	}
	
	/**
	 * Slides the panel in from the left edge: it starts one screen width off-screen and reaches 0
	 * over 700 ms, after a delay of millis. It does nothing when the panel is already visible, so
	 * repeated back presses do not restart it.
	 */
	private void slideIn(long millis) {
		if (slideLayout != null && slideLayout.getVisibility() != View.VISIBLE) {
			slideLayout.setVisibility(View.VISIBLE);
			slideInAnimation = new TranslateAnimation(
					-ScreenUtil.getScreenWidth(this), 0, 0, 0);
			slideInAnimation.setDuration(700);

			slideInAnimation.setStartOffset(millis);
			slideInAnimation.setAnimationListener(new OverlayAnimationListener(this));
			slideLayout.setAnimation(slideInAnimation);
			slideInAnimation.startNow();
		}
	}

	/**
	 * Mirror of slideIn: the panel moves from 0 to minus one screen width over 700 ms. It runs
	 * only while the panel is visible, and the overlay is hidden first so it cannot take touches
	 * during the slide.
	 */
	void slideOutLogo(long millis) {
		if (slideLayout != null && slideLayout.getVisibility() == View.VISIBLE) {
			slideOutAnimation = new TranslateAnimation(0, -ScreenUtil
					.getScreenWidth(this), 0, 0);
			slideOutAnimation.setDuration(700);
			slideLayout.setVisibility(View.VISIBLE);
			if (overlayView != null)
				overlayView.setVisibility(View.GONE);
			slideOutAnimation.setStartOffset(millis);
			slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
			slideLayout.setAnimation(slideOutAnimation);
			slideOutAnimation.startNow();
		}
	}

	private void startWorkerThread() {
		new Thread(new SplashRefreshTask(this)).start();
	}

	/**
	 * Copies the stored account into AccountHolder only when "verified" is true. Missing values
	 * fall back to uid 0 and empty strings, and an unverified account leaves AccountHolder
	 * untouched.
	 */
	private void restoreLoginState() {
		SharedPreferences prefs = getSharedPreferences(
				"settings_account", Context.MODE_PRIVATE);
		boolean verified = prefs.getBoolean("verified", false);
		LogUtil.logInfo("verfied=====" + verified);
		if (verified) {
			AccountHolder.setVerified(verified);
			AccountHolder.setAccountId(prefs.getInt("uid", 0));
			AccountHolder.setAvatar(prefs.getString("avatar", ""));
			AccountHolder.setNickname(prefs.getString("nickname", ""));
		}
	}


	
	public void SNSOnclick(View v){
		Intent intent=new Intent(MainTabActivity.this,SNSActivity.class);
		startActivity(intent);
	}
	
	/**
	 * A logged-out user is sent to the login screen instead of signing in.
	 */
	public void SignInImgClick(View v){
		if (AccountManager.getInstance().isLoggedIn()) {
			doSignIn();
		} else {
			AccountManager.getInstance().showLogin();
		}
	
	}
	/**
	 * Delay in ms before the deferred task in onResume runs. It is 4000 until doSignIn has passed
	 * its already-signed check, and 0 after that.
	 */
	private int signDelay = 4000;
	/**
	 * Returns early only when SignatureBean reports signed and the stored "signTime" falls on
	 * today. The default "1000" stands for a time at 1000 s, which is never today. Otherwise the
	 * current epoch time in seconds is stored, for example 1700000000000 ms becomes "1700000000".
	 */
	public  void doSignIn(){
		String  islign=classPrefs.getString("signTime", "1000");
		LogUtil.logInfo("signTime=========="+DateUtil.isToday(islign));
		if (SignatureBean.getInstance().isSignStatus()
				&&DateUtil.isToday(islign)) {
			return;
		}
		SignatureCallback  siginCallBack=new SignatureCallback(this,this);
		signDelay = 0;
		classPrefs.edit().putString("signTime", System.currentTimeMillis()/1000+"").commit();
	}



	@Override
	public void onResponse(int callingId, HttpResponse2 response) {
		// callingId selects which request this response belongs to; ids not listed are ignored.
		switch (callingId) {
		// ========首页推送，取接收的最新数===============
		case 1117:
			try {
				// A non-zero status leaves the badge and the counts as they were.
				if (response.getStatus() == 0) {
					JSONObject jsonObject = (JSONObject) response.getData();
					letterCount = jsonObject.getInt("letter");
					notifyCount = jsonObject.getInt("notify");
					unreadCount = letterCount + notifyCount;
					// Example: letter 60 + notify 45 = 105, which shows "99+"; 7 + 0 shows "7"; a
					// total of 0 or less clears the badge.
					if (unreadCount > 0) {
						if (unreadCount > 99)
							unreadBadge.setText("99+");
						else
							unreadBadge.setText("" + unreadCount);
					} else {
						unreadBadge.setText("");
					}
	
				}
	
			} catch (JSONException e) {
	
				e.printStackTrace();
			}
			break;

		// ========广场数据===============
		case 2002:
			// On success the grid is refilled and the raw array is saved under "squaredata", so
			// the next start can show it before the network answers.
			if (response.getStatus() == 0) {
				JSONArray jsonArray = (JSONArray) response.getData();
				squareList = CommonUtils.jsonArrayToBeans(
						SquareBean.class, jsonArray);
				squareAdapter.setItems(squareList);
				squareErrorText.setVisibility(View.GONE);
				squareLoadingIcon.clearAnimation();
				squareLoadingIcon.setVisibility(View.GONE);
				SharedPreferences squarePrefs = WeMediaApplication.instance
						.getSharedPreferences("squaredata", 0);
				SharedPreferences.Editor edit = squarePrefs.edit();
				edit.putString("squaredata",
						jsonArray.toString()).commit();
			} else {
				squareLoadingIcon.clearAnimation();
				squareLoadingIcon.setVisibility(View.GONE);
				// The error text appears only when no cached list was loaded at startup; otherwise
				// the cached grid stays on screen.
				if (squareJson == null) {
					squareErrorText.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		}

	}	


	@Override
	public void onSignResult(int msg) {
		switch (msg) {
		case 100:
			if (rankingLayout != null && rankingText != null
					&& signText != null) {
				rankingLayout.setVisibility(View.VISIBLE);
				rankingText.setText(SignatureBean.getInstance().getRanking());
				signText.setText("已签到");
				signHintText.setVisibility(View.GONE);
			}
			break;
		}

	}
	public void answerOnclick(View v){
		try {
			  Intent intent;
			  // The activity class is looked up by name, prefix plus "AnswerStarActivity"; if that
			  // class cannot be found, the error is printed and nothing starts.
			  intent=new Intent(this, Class.forName(AppConfig.squareActivity+"AnswerStarActivity"));
			  startActivity(intent);
		} catch (ClassNotFoundException e) { 
			e.printStackTrace();
		}
	}
	public void bellOnclick(View v){
		Intent intent = new Intent();
		intent.setClass(MainTabActivity.this, RingtonesActivity.class);
		startActivity(intent);
	}
	/**
	 * The same top-bar action opens messages on the home tab and group creation on the group tab,
	 * but only for a logged-in user.
	 */
	public void creatCircleandNotificonClick(View v){
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().showLogin();
			return;
		}
		if (isHomeTab) {
			startActivity(new Intent(this, PrivateAndNotificActivity.class));
		}else {
			Intent browser = new Intent(this, CreateGroupActivity.class);
			startActivity(browser);

		}
			
	}
	public void deskclockOnclick(View v){
		Intent intent=new Intent(this,DeskClockMainActivity.class);
		startActivity(intent);
	}
	public void goupUgcOnclick(View v){
		//用户登录验证
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().showLogin();
			return;
		}
		Intent  intent=new Intent(MainTabActivity.this,NewUGCMainActivity.class);
		startActivity(intent);
	}

	
	/**
	 * The fragment is created once and reused. The icon and indicator are always updated, while
	 * the title, bar and replacement change only when leaving the home tab, so a second tap does
	 * not reload the fragment.
	 */
	public void groupOnClick(View v) {
		drawerLayout.closeDrawer(drawerContent);
		if (groupFragment == null)
			groupFragment = new GroupMainFragment();

		homeIndicator.setVisibility(View.GONE);
		tabIcon.setImageResource(R.drawable.ic_groupdown);
		if (isHomeTab) {
			isHomeTab = false;
			titleText.setText("星团");
			topBarRight.setVisibility(View.VISIBLE);
			topBarLeft.setVisibility(View.GONE);
			unreadBadge.setVisibility(View.INVISIBLE);
			replaceFragment(R.id.fragment_place, groupFragment);
		}
	}
	
	public void showDrawLayout(View v){
		if (drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		} else {
			drawerLayout.openDrawer(drawerContent);
		}

	}
	
	/**
	 * Counterpart of groupOnClick: the bar and badge are always reset, but the fragment is
	 * replaced only when coming from the group tab.
	 */
	public void homeOnClick(View v) {
		drawerLayout.closeDrawer(drawerContent);
		titleText.setText("首页");
		topBarRight.setVisibility(View.VISIBLE);
		topBarLeft.setVisibility(View.GONE);
		homeIndicator.setVisibility(View.VISIBLE);
		tabIcon.setImageResource(R.drawable.ic_sort);
		if (homeFragment == null)
			homeFragment = new HomeFragment();

		unreadBadge.setVisibility(View.VISIBLE);
		if (!isHomeTab) {
			isHomeTab = true;
			replaceFragment(R.id.fragment_place, homeFragment);
		}
	}
	
	public void wallpaperOnclick(View v){
		Intent intent=new Intent(this,WallpaperActivity.class);
		startActivity(intent);
	}

	public void starTraveOnclick(View v) {
		Intent intent = new Intent(this, StarTravelActivity.class);
		startActivity(intent);

	}
	/**
	 * Set to false in initViews.
	 */
	boolean loadingFlag = false;

	public void setOnClick(View v){
		drawerLayout.closeDrawer(drawerContent);
		startActivity(new Intent(this, MoreSetActivity.class));
	}

	public void personalOnClick(View v) {
		drawerLayout.closeDrawer(drawerContent);
		if (AccountManager.getInstance().isLoggedIn()) {

			try {
				// Resolved by name from AppConfig.personalCenterActivity in the same way as
				// answerOnclick; a missing class is only printed.
				startActivity(new Intent(this, Class
						.forName(AppConfig.personalCenterActivity+"PersonalMainActivity")));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			AccountManager.getInstance().showLogin();
		}
	}

	/**
	 * Retry handler for the square grid: it hides the error, shows the spinning loader only when
	 * nothing was cached, and requests the data again.
	 */
	public void suqareFailClick(View v) {
		squareErrorText.setVisibility(View.GONE);
		if (squareJson == null) {
			squareLoadingIcon.setVisibility(View.VISIBLE);
			squareLoadingIcon.startAnimation(loadingAnimation);
		}
		ShareService.getInstance().loadSquare(this);
	}

	private boolean pendingFlag = false;

	/**
	 * True while the home fragment is shown; read by the tab handlers and
	 * creatCircleandNotificonClick.
	 */
	private boolean isHomeTab = true;



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (ActivityResultHolder.getInstance().resultListener != null)
			ActivityResultHolder.getInstance().resultListener.onActivityResult(requestCode, resultCode,
					data);
	}

	@Override
	protected void onCreate(Bundle savedInstantState) {
		super.onCreate(savedInstantState);
		setContentView(R.layout.activity_main_tab);
		AppConfig.isDebug = true;
		if (prefs.getFloat("version_code", (float) 0.0) < (float) -1) {
			return;
		}
		screenWidth = ScreenUtil.getScreenWidth(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerContent = (LinearLayout) findViewById(R.id.drawer_content);
		drawerContent.setOnClickListener(new MainTabPlaceholderClickListener(
				this));
		AppConfig.isDebug = true;
		drawerLayout.setDrawerListener(new MainTabDrawerListener(this));

		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		if (squareAdapter == null || squareAdapter.getItems() == null
				|| squareAdapter.getItems().size() <= position) {
			return;
		}
		SquareBean bean = (SquareBean) squareAdapter.getItems().get(position);
		String url, title;
		Intent intent;
		switch (CommonUtils.parseIntSafe(bean.getType())) {
		
		case 34: // 星旅行

			intent = new Intent(this, StarTravelActivity.class);
			startActivity(intent);

			break;
	
		case 25: // 行者
			startActivity(new Intent(this,SNSActivity.class));
			break;

		case 26: // 桌面闹钟
			startActivity(new Intent(this,DeskClockMainActivity.class));
			break;

		case 35: // 壁纸
			startActivity(new Intent(this,WallpaperActivity.class));
			break;
		case 36: // 响铃
			startActivity(new Intent(this,RingtonesActivity.class));
			break;	
		case 24: // 网页
			url = bean.getUrl();
			title = bean.getName();
			intent = new Intent(this, BrowseActivity.class);
			intent.putExtra("URL", url);
			intent.putExtra("title", title);
			startActivity(intent);
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open drawer, then brings the slide panel back if it is hidden.
		// Returning false in both cases keeps the activity from closing; in every other case the
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
				return false;
			} else if (slideLayout != null
					&& slideLayout.getVisibility() != View.VISIBLE) {
				slideIn(0);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		FollowService.getInstance().loadUnreadCount(this);
		handler.postDelayed(new MainTabDeferredTask(this), signDelay);

		if (rankingLayout != null && rankingText != null && (signText != null)
				&& signHintText != null) {
			if (SignatureBean.getInstance().isSignStatus()) {
				rankingLayout.setVisibility(View.VISIBLE);
				rankingText.setText(SignatureBean.getInstance().getRanking());
				signText.setText("已签到");
				signHintText.setVisibility(View.GONE);
			} else {
				rankingLayout.setVisibility(View.GONE);
				signText.setText("签到");
				signHintText.setVisibility(View.VISIBLE);
			}
		}
		CacheClearer.start();
	}

}
