/*
 * GestureDetector callbacks that turn one-finger scrolls into PhotoAttacher.drag and confirmed
 * single taps into PhotoAttacher.tap.
 */
package com.brabedex.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Drag and single tap on the attacher's picture. */
class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoAttacher attacher;

	PhotoGestureListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Moves with two fingers are left to the pinch, so zooming does not also pan the picture.
		if (e2.getPointerCount() == 1) {
			attacher.drag(distanceX, distanceY);
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A confirmed tap waits out the double-tap window, so a tap is reported only when no
		// second tap follows.
		attacher.tap(e.getX(), e.getY());
		return true;
	}
}
