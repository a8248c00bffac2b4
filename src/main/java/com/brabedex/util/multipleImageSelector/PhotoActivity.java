/*
 * Shows one selected image full screen, with a delete label in the top right corner, all built in
 * code on a black FrameLayout. The index read from the intent chooses both the bitmap shown and
 * the entries removed, so it must match the order of ImageSelectorData's lists. Tapping the label
 * goes through PhotoDeleteClickListener to deleteImage, which edits the shared lists and finishes
 * the activity.
 */
package com.brabedex.util.multipleImageSelector;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Preview of one chosen image (extra "ID", its index) with a button that takes it out of the
 * selection.
 */
public class PhotoActivity extends Activity {
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra means index 0.
		index = getIntent().getIntExtra("ID", 0);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// An index with no decoded bitmap leaves the view empty instead of throwing.
		if (index >= 0 && index < ImageSelectorData.selectedBitmaps.size()) {
			image.setImageBitmap(ImageSelectorData.selectedBitmaps.get(index));
		}
		root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView delete = new TextView(this);
		delete.setText("删除");
		delete.setTextColor(Color.WHITE);
		delete.setTextSize(18);
		delete.setPadding(30, 30, 30, 30);
		delete.setOnClickListener(new PhotoDeleteClickListener(this));
		root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
	}

	/** Takes the image out of the paths and the decoded bitmaps, then closes the preview. */
	void deleteImage() {
		if (index >= 0 && index < ImageSelectorData.selectedPaths.size()) {
			// remove(int) removes by position, so every later path shifts down by one.
			ImageSelectorData.selectedPaths.remove(index);
			if (index < ImageSelectorData.selectedBitmaps.size()) {
				ImageSelectorData.selectedBitmaps.remove(index);
				// A bitmap exists only for images decoded so far, so removing one also moves the
				// next-to-decode index back by one. For example, 4 paths, 3 bitmaps and loadIndex
				// 3: deleting index 1 leaves 3 paths, 2 bitmaps and loadIndex 2. A path with no
				// bitmap yet leaves loadIndex unchanged.
				ImageSelectorData.loadIndex--;
			}
		}
		// Runs even when the index was out of range, so a tap always closes the preview.
		finish();
	}
}
