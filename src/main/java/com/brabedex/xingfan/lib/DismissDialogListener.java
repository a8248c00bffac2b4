/*
 * Click listener that dismisses the activity's current message dialog, and does nothing if the
 * activity is null, finishing or has no dialog.
 */
package com.brabedex.xingfan.lib;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final BaseActivity activity;

	DismissDialogListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity != null && !activity.isFinishing()
				&& activity.messageDialog != null) {
			activity.messageDialog.dismiss();
		}
	}
}
