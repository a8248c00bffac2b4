/*
 * Closes the activity's group picker as soon as the watched view gains focus; losing focus changes
 * nothing.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.view.View;

class GroupFocusListener implements View.OnFocusChangeListener {
	final NewUGCMainActivity activity;

	GroupFocusListener(NewUGCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
			activity.hideGroup(null);
	}
}
