/*
 * ScaleGestureDetector callback that passes each step's factor and focus point to
 * PhotoAttacher.scale.
 */
package com.brabedex.view.photoview;

import android.view.ScaleGestureDetector;

/** Pinch: zooms the attacher's picture around the fingers. */
class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoAttacher attacher;

	PhotoScaleListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		attacher.scale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the detector measure the next factor from this event, so each
		// factor is relative to the last step.
		return true;
	}
}
