/*
 * Opens the shared preference files once in onCreate and offers a toast-based message hook that
 * subclasses can replace.
 */
package com.brabedex.xingfan.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Root of the activity chain: BaseLibActivity, BaseActivity, BaseActivityGroup, ActionBarActivity.
 * Holds the preferences every screen of the chain reads.
 */
public class BaseLibActivity extends FragmentActivity {
	// Named after the runtime class, so each screen keeps its own saved state.
	public SharedPreferences classPrefs;
	// The same per-class file as classPrefs.
	protected SharedPreferences preferences;
	// The "push" file, where the push switch is saved under "pushstatus".
	protected SharedPreferences prefs;
	/**
	 * The "settings" file is shared by every screen rather than kept per class.
	 */
	protected SharedPreferences settingsPrefs;

	/**
	 * Shows the message as a toast; BaseActivity shows it in the popup_message dialog instead.
	 */
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessageResource(int resId) {
		// This goes through showMessage, so a subclass that overrides showMessage also changes how
		// resource messages appear.
		showMessage(getString(resId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The files are opened only after super.onCreate, so all four fields are null before
		// onCreate runs. getClass() is the runtime subclass, so two different screens get two
		// different files.
		classPrefs = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		preferences = classPrefs;
		prefs = getSharedPreferences("push", Context.MODE_PRIVATE);
		settingsPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
}
