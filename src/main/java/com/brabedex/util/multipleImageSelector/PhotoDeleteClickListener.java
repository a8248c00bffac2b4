/*
 * Forwards a click on the preview's delete label to the PhotoActivity it was built with, which
 * removes the image.
 */
package com.brabedex.util.multipleImageSelector;

import android.view.View;

/**
 * The preview's delete button.
 */
class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteImage();
	}
}
