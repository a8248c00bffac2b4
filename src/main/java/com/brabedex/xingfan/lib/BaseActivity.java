/*
 * Base activity that, in onCreate, opens five private preference files and prepares a linear-rate
 * loading animation, and that shows a popup message dialog and looks up waiting and result panel
 * views. Subclasses must set a layout holding the panel views before calling initWaitingPanel or
 * initResultPanel. The dialog's close icon uses DismissDialogListener, which reads the
 * messageDialog field kept here.
 */
package com.brabedex.xingfan.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseActivity extends BaseLibActivity {
	protected SharedPreferences settingsPrefs2, accountPrefs2, splashPrefs2,
			refreshTimePrefs;

	public SharedPreferences pushPrefs;
	protected Animation loadingAnimation;
	public RelativeLayout waitingPanel;
	public ImageView waitingIcon;
	protected TextView waitingInfo;
	protected RelativeLayout resultPanel;
	protected TextView resultInfo;
	
	protected boolean waitingFlag;

	/**
	 * Package-private so DismissDialogListener can dismiss it; each showMessage call replaces it,
	 * so only the latest dialog is reachable.
	 */
	AlertDialog messageDialog;
	private ImageView messageCloseView;
	private TextView messageText;

	@Override
	public void showMessage(String message) {
		messageDialog = new AlertDialog.Builder(this).create();
		// show() runs before setContentView because AlertDialog installs its own layout when first
		// shown, which would replace a layout set earlier.
		messageDialog.show();
		messageDialog.setContentView(R.layout.popup_message);
		messageCloseView = ((ImageView) messageDialog
				.findViewById(R.id.iv_message_close));
		messageCloseView.setOnClickListener(new DismissDialogListener(this));
		messageText = ((TextView) messageDialog
				.findViewById(R.id.tv_message_info));
		messageText.setText(message);
	}

	@Override
	public void showMessageResource(int resId) {
		showMessage(getString(resId));
	}

	public Activity getActivity() {
		return this;
	}

	protected void initResultPanel() {
		resultPanel = (RelativeLayout) findViewById(R.id.rl_popup_result_panel);
		resultInfo = (TextView) findViewById(R.id.tv_popup_result);
	}

	/**
	 * The current content view must contain these IDs; otherwise findViewById returns null and the
	 * setText call below throws.
	 */
	protected void initWaitingPanel() {
		waitingPanel = (RelativeLayout) findViewById(R.id.rl_popup_waiting_panel);
		waitingIcon = ((ImageView) findViewById(R.id.iv_popup_waiting));
		waitingInfo = ((TextView) findViewById(R.id.tv_popup_info));
		waitingInfo.setText(R.string.info_loading);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is Context.MODE_PRIVATE, so each file is readable only by this app.
		settingsPrefs2 = getSharedPreferences("settings", 0);
		accountPrefs2 = getSharedPreferences("settings_account", 0);
		splashPrefs2 = getSharedPreferences("settings_splash", 0);
		refreshTimePrefs = getSharedPreferences("settings_refresh_time", 0);

		pushPrefs = getSharedPreferences("push", 0);

		// 初始化动画
		loadingAnimation = AnimationUtils
				.loadAnimation(this, R.anim.progressbar_rotate_style);
		// A linear interpolator keeps the animation at constant speed instead of easing in and
		// out.
		LinearInterpolator interpolator = new LinearInterpolator();
		loadingAnimation.setInterpolator(interpolator);
		waitingFlag = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * For example, an activity MainActivity in the app's package with id 3 gives "MainActivity_3".
	 */
	public String buildTag(int id) {
		return getLocalClassName() + "_" + id;
	}
}
