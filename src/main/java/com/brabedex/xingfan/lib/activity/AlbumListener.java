/*
 * Dismisses the pick dialog and starts the gallery picker for images, with the result routed back
 * to the activity it was built with.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * "相册" in a pick dialog (a group's avatar, a post's slot): an image from the gallery comes
 * back to the activity's onActivityResult (request 1).
 */
public class AlbumListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public AlbumListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 1 lets onActivityResult tell a gallery pick apart from CameraListener's
		// request 2.
		activity.startActivityForResult(intent, 1);
	}
}
