/*
 * Dismisses the picker popup and does nothing else; the stored popup and activity references are
 * not otherwise used.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
	final ImagePickerPopup popup;
	final NewUGCMainActivity activity;
	
	PopupCancelClickListener(ImagePickerPopup popup, NewUGCMainActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
