/*
 * Has no layout of its own. onCreate opens the system content picker for images at once, with
 * multiple selection allowed, and onActivityResult copies whatever came back and then finishes.
 * Each picked uri is streamed into a new file, so later steps work with plain file paths instead
 * of content uris. The limit is checked against the shared selection before each copy, and picks
 * beyond it are dropped with a toast.
 */
package com.brabedex.util.multipleImageSelector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The album picker of the compose screen: the system gallery picks one or more images, each is
 * copied to a file in the app's temporary folder and its path added to
 * ImageSelectorData.selectedPaths, up to MAX_IMAGES in all.
 */
public class TestPicActivity extends Activity {
	public static final int MAX_IMAGES = 6;
	/**
	 * Request code matched again in onActivityResult.
	 */
	private static final int PICK_IMAGES = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(intent, PICK_IMAGES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGES && resultCode == RESULT_OK && data != null) {
			// Multiple picks arrive as ClipData, while a single pick may arrive only through
			// getData, so both cases are handled.
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					addImage(clip.getItemAt(i).getUri());
				}
			} else if (data.getData() != null) {
				addImage(data.getData());
			}
		}
		// Finishes after a cancel, an error or a success alike, returning to the screen that
		// started the picker.
		finish();
	}

	private void addImage(Uri uri) {
		// Checked for each image. For example, with 4 images already chosen and 3 picked, the
		// first two are added, the count reaches 6, and the third shows the toast.
		if (ImageSelectorData.selectedPaths.size() >= MAX_IMAGES) {
			ToastUtil.showToast(this, "亲，一次只能上传" + MAX_IMAGES + "张图片哦");
			return;
		}
		try {
			File dir = new File(StoragePaths.tmpDir);
			dir.mkdirs();
			// The timestamp plus the current count keeps file names distinct when several images
			// are copied within the same millisecond.
			File file = new File(dir, "pick_" + System.currentTimeMillis() + "_"
					+ ImageSelectorData.selectedPaths.size());
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// The path is added only after the whole copy succeeds; any exception leaves the
			// selection unchanged.
			ImageSelectorData.selectedPaths.add(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
