/*
 * An activity base that closes any popup shown through ToastUtil when the screen finishes or Back
 * is pressed. At creation it picks either a platform action bar or a window with no title.
 */
package com.brabedex.xingfan.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.util.ToastUtil;

@SuppressLint("NewApi")
public class ActionBarActivity extends BaseActivityGroup{
	
	/**
	 * The popup is dismissed before super.finish() so that it is already closed when the activity
	 * starts finishing.
	 */
	@Override
	public void finish() {
		ToastUtil.dismissPopup();
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		ToastUtil.dismissPopup();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is requested only above API level 10 and only when ActionBarCompat
		// reports support; otherwise the title bar is removed. requestFeature must run before any
		// content view is set, so subclasses must call this onCreate before setContentView.
		if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			if(getActionBar()!=null)
			{
				// All display options are cleared first, and then ActionBarCompat applies its own
				// set.
				getActionBar().setDisplayOptions(0);
				ActionBarCompat.applyDisplayOption(getActionBar(), true);
			}
		}else{
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
	}
}
