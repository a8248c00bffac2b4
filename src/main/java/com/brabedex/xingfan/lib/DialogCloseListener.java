/*
 * Click handler for the close icon of the message dialog. It dismisses the activity's current
 * dialog unless the activity is finishing or has no dialog.
 */
package com.brabedex.xingfan.lib;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final BaseActivityGroup activity;

	DialogCloseListener(BaseActivityGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity != null && !activity.isFinishing()
				&& activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
