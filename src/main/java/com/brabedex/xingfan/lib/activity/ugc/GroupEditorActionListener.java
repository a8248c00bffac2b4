/*
 * Closes the activity's group picker whenever the bound text field fires an editor action.
 * Returning false leaves the action unconsumed, so the field's default handling still runs.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.view.KeyEvent;
import android.widget.TextView;

class GroupEditorActionListener implements TextView.OnEditorActionListener {
	final NewUGCMainActivity activity;

	GroupEditorActionListener(NewUGCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.hideGroup(null);
		return false;
	}
}
