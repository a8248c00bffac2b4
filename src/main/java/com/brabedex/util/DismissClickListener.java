/*
 * Close-button listener for the LoadingPopup message dialog. It dismisses the owner's dialog only
 * while the owner's context is not finishing, and it casts that context to Activity, so the
 * context must be an Activity.
 */
package com.brabedex.util;

import android.app.Activity;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LoadingPopup owner;

	DismissClickListener(LoadingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.context != null && !((Activity) owner.context).isFinishing()) {
			if (owner.dialog != null) {
				owner.dialog.dismiss();
			}
		}
	}
}
