/*
 * Settings screen: feedback, update check, push toggle, share, about, cache and logout rows.
 * onCreate must pick the window feature before super.onCreate and setContentView. initViews then
 * binds the rows to this activity's onClick, and only after that are the LoadingPopup and
 * VersionUpdater created, which onClick relies on, so a click can only be served once onCreate has
 * finished. Push state is read from and written to AccountManager, and pushIcon reflects it.
 */
package com.brabedex.xingfan.exo.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.SimpleActivity;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.cache.CacheClearer;
import com.brabedex.callback.HttpResultListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.LoadingPopup;
import com.brabedex.util.VersionUpdater;
import com.brabedex.view.custom.ShareDialog;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.activity.AboutUsActivity;

import org.json.JSONObject;

public class MoreSetActivity extends SimpleActivity implements View.OnClickListener,HttpResultListener {

	@Override
	public void onHttpResult(int action, int statusCode, JSONObject obj) { 
	}

	private void openAboutUs() {
		Intent intent = new Intent();
		intent.setClass(this, AboutUsActivity.class);
		startActivity(intent);
	}
 
	@TargetApi(11)
	private void setupActionBar() {
		final ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayOptions(0);
			ActionBarCompat.configure(getActionBar(), true);
		}
	}
	public void initViews() {
		feedbackRow = (RelativeLayout)findViewById(R.id.feedback_row);
		feedbackRow.setOnClickListener(this);
		checkUpdateRow = (RelativeLayout)findViewById(R.id.check_update_row);
		checkUpdateRow.setOnClickListener(this);
		// The toggle starts from the saved "pushstatus", or true when nothing is saved yet;
		// changes go to PushToggleListener.
		boolean pushstatus = pushPrefs.getBoolean("pushstatus", true);
		pushToggle = (ToggleButton) findViewById(R.id.push_toggle);
		pushToggle.setChecked(pushstatus);
		pushToggle.setOnCheckedChangeListener(new PushToggleListener(this));
		shareRow = (RelativeLayout)findViewById(R.id.sharing_row);
		shareRow.setOnClickListener(this);
		aboutRow = (RelativeLayout)findViewById(R.id.about_row);
		aboutRow.setOnClickListener(this);
		cacheRow = (RelativeLayout)findViewById(R.id.cache_row);
		cacheRow.setOnClickListener(this);
		pushIcon = (ImageView) findViewById(R.id.push_top_image);
		// Push enabled shows ic_deactive, disabled shows ic_active; changeNotify keeps the same
		// mapping.
		if (AccountManager.getInstance().isPushEnabled()) {
			pushIcon.setImageResource(R.drawable.ic_deactive);
		} else {
			pushIcon.setImageResource(R.drawable.ic_active);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Switches off the popup helper when the screen goes away.
		dataCleaner.enabled = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// API 11 is where the platform ActionBar starts, so older devices or an unsupported compat
		// bar get a window without a title.
		if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			setupActionBar();
		} else {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_settings);
		initViews();
		dataCleaner = new LoadingPopup(this);
		cacheHelper = new VersionUpdater(this, true);
	}  
	
	public void changeNotify(View v) {
		// Flips the stored push setting and redraws the icon; turning it off also stops
		// CacheClearer.
		boolean isPush = !AccountManager.getInstance().isPushEnabled();
		AccountManager.getInstance().setPushEnabled(isPush);

		if (isPush) {
			pushIcon.setImageResource(R.drawable.ic_deactive);
			// 小米推送
			com.xiaomi.mipush.sdk.e.c(WeMediaApplication.instance, null);
		} else {
			pushIcon.setImageResource(R.drawable.ic_active);
			CacheClearer.stop();
			// 小米推送
			com.xiaomi.mipush.sdk.e.b(WeMediaApplication.instance, null);

		}

	}
	
	public void logout(View v) { 
		// The logout is flagged as a login change before the screen closes.
		AccountManager.getInstance().logout();
		AccountManager.getInstance().setLoginChanged(true);
		onBackPressed();
	}

	public void back(View v) {
		onBackPressed();
	}

	private LoadingPopup dataCleaner;
	private RelativeLayout cacheRow;
	private RelativeLayout aboutRow;
	private RelativeLayout feedbackRow;
	private RelativeLayout shareRow;
	private ToggleButton pushToggle;
	private VersionUpdater cacheHelper;
	private RelativeLayout checkUpdateRow;
	private ImageView pushIcon;
	private Handler messageHandler = new MoreSetMessageHandler(this);

	@Override
	public void onClick(final View v) { 
		// Rows are matched by view id; a click on a view not listed does nothing.
		if (v.getId() == R.id.feedback_row) {
			dataCleaner.openFeedback();
		} else if (v.getId() == R.id.check_update_row) {
			cacheHelper.checkUpdate();
		} else if (v.getId() == R.id.sharing_row) {
			final ShareDialog shareDialog=new ShareDialog(this);
			// The share dialog is anchored at the bottom centre of the clicked row's window.
			shareDialog.setShareInfo(new ShareBeansInfo(22));
			shareDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (v.getId() == R.id.about_row) {
			openAboutUs();
		} else if (v.getId() == R.id.cache_row) {
			dataCleaner.showLoading(v);
		} else if (v.getId() == R.id.top_back_image) {
			finish();
		}
	}

}
