/*
 * Dismisses the pick dialog and starts the camera with a fixed output file on external storage,
 * with the result going back to the activity it was built with.
 */
package com.brabedex.xingfan.lib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * "拍照" in a pick dialog (a group's avatar, a post's slot): the camera writes to xiaoma.jpg on
 * external storage, the file the activity's onActivityResult reads (request 2).
 */
public class CameraListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public CameraListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the full photo is written to the file, so onActivityResult reads
		// xiaoma.jpg rather than the returned intent. Each shot overwrites the one before.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "xiaoma.jpg")));
		activity.startActivityForResult(intent, 2);
	}
}
