/*
 * Opens the camera through the popup's own activity reference and then dismisses the popup; this
 * listener's own activity field is not used.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.view.View;

class PopupCameraClickListener implements View.OnClickListener {
	final ImagePickerPopup popup;
	final NewUGCMainActivity activity;
	
	PopupCameraClickListener(ImagePickerPopup popup, NewUGCMainActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		popup.activity.openCamera();
		popup.dismiss();
	}
}
