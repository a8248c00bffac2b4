/*
 * Starts the album selection activity from the popup's activity and then dismisses the popup.
 * Because it uses startActivity, no result comes back to this listener.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.multipleImageSelector.TestPicActivity;

class PopupPhotoClickListener implements View.OnClickListener {
	final ImagePickerPopup popup;
	final NewUGCMainActivity activity;
	
	PopupPhotoClickListener(ImagePickerPopup popup, NewUGCMainActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.activity, TestPicActivity.class);
		popup.activity.startActivity(intent);
		popup.dismiss();
	}
}
