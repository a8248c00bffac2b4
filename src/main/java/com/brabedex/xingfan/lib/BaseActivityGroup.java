/*
 * A base activity that forces a translucent theme with no title bar and opens four
 * SharedPreferences stores for subclasses. It also shows a simple message dialog whose close icon
 * is wired to DialogCloseListener. The dialog is kept in a package-visible field so that the
 * listener can dismiss it.
 */
package com.brabedex.xingfan.lib;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseActivityGroup extends BaseActivity {
	AlertDialog dialog;
	private TextView infoText;
	private ImageView closeButton;
	protected SharedPreferences accountPrefs;
	protected SharedPreferences guidePrefs;
	public SharedPreferences versionPrefs;
	public SharedPreferences splashPrefs;

	/**
	 * Each call creates a new dialog and overwrites the field, so only the latest dialog can be
	 * closed through its icon. setContentView runs after show(), and the views are looked up only
	 * after that, because findViewById searches the layout that was just set.
	 */
	public void showMessage(String message) {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setContentView(R.layout.popup_message);
		closeButton = (ImageView) dialog.findViewById(R.id.iv_message_close);
		closeButton.setOnClickListener(new DialogCloseListener(this));
		infoText = (TextView) dialog.findViewById(R.id.tv_message_info);
		infoText.setText(message);
	}

	public void showMessageResource(int resource) {
		showMessage(getString(resource));
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies before any view is created.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		super.onCreate(savedInstanceState);
		// Mode 0 is Context.MODE_PRIVATE.
		accountPrefs = getSharedPreferences("settings_account", 0 );
		splashPrefs = this.getSharedPreferences("settings_splash", 0);
		versionPrefs = this.getSharedPreferences("version", 0);
		

	    guidePrefs = this.getSharedPreferences("guide", 0);
	}
}
