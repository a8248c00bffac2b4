/*
 * Handles taps on the image grid. The cell just past the selected images opens the picker popup,
 * and any other cell opens a viewer for that image.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.brabedex.util.multipleImageSelector.PhotoActivity;
import com.brabedex.util.multipleImageSelector.ImageSelectorData;

class GroupGridItemClickListener implements AdapterView.OnItemClickListener {
	final NewUGCMainActivity activity;

	GroupGridItemClickListener(NewUGCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// With N selected images, positions 0 to N-1 are images and position N is the add cell;
		// for example, with 3 images, position 3 is the add cell.
		if (position == ImageSelectorData.selectedPaths.size()) {
			activity.hideGroup(null);
			// The keyboard is hidden only when some view holds focus, because hiding it needs that
			// view's window token.
			View focus = activity.getCurrentFocus();
			if (focus != null) {
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			new ImagePickerPopup(activity, activity, activity.imageGrid);
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			// The viewer receives the tapped position under the key ID.
			intent.putExtra("ID", position);
			activity.startActivity(intent);

		}
	}
}
