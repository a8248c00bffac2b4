/*
 * Single callback that PhotoAttacher.tap calls once GestureDetector confirms a single tap.
 */
package com.brabedex.view.photoview;

import android.view.View;

/** Told of a single tap on a view that a PhotoAttacher zooms, with the tap's place in the view. */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
