/*
 * Drags a view around HomePhotoActivity by shifting its layout bounds on each finger move, clamped
 * to the activity's screenWidth and screenHeight.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.MotionEvent;
import android.view.View;

// 在图片开启涂鸦后进行拖动标签
class HomePhotoDragTouchListener implements View.OnTouchListener {

	/**
	 * These hold the raw coordinates of the previous event; raw screen values keep each delta
	 * independent of the view moving under the finger.
	 */
	int lastX;
	int lastY;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;
			int left = view.getLeft() + dx;
			int top = view.getTop() + dy;
			int right = view.getRight() + dx;
			int bottom = view.getBottom() + dy;

			// Each clamp keeps the view's width or height. For example, left 10, width 100 and dx
			// -30 give left -20, which is clamped to left 0 and right 100.
			if (left < 0) {
				left = 0;
				right = left + view.getWidth();
			}
			if (right > activity.screenWidth) {
				right = activity.screenWidth;
				left = right - view.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + view.getHeight();
			}
			if (bottom > activity.screenHeight) {
				bottom = activity.screenHeight;
				top = bottom - view.getHeight();
			}

			view.layout(left, top, right, bottom);

			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();

			break;
		}

		// Returning false leaves the event to the view's own touch handling.
		return false;
	}
	
	final HomePhotoActivity activity;

	HomePhotoDragTouchListener(HomePhotoActivity activity){
		this.activity=activity;
	}
}
