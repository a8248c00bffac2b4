/*
 * Delete-dialog callback that takes a removed graffiti label off the fragment's label layout and
 * drops its entry from graffitiList.
 */
package com.brabedex.view.custom;

import android.view.View;

class ImageDetailLabelRemover implements OnViewPositionClickListener {
	
	final ImageDetailFragment fragment;
	
	ImageDetailLabelRemover(ImageDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSectionSelected(View selectedView, int position) {
		View removeView = fragment.labelLayout.findViewById(position);
		if (removeView != null) {
			fragment.labelLayout.removeView(selectedView);
		}
		if (fragment.labelLayout != null && selectedView != null) {
			fragment.labelLayout.removeView(selectedView);
			// position is the label's view id, which is the graffiti id, so id 42 removes the
			// entry whose id is "42".
			fragment.removeLabel(position + "");
		}
	}

}
