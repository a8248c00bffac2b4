package com.brabedex.view.viewflow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a home page's list. A gesture that starts on the view given to setView (the banner in
 * the list's header) goes to that view alone, so its horizontal drags are not taken by the list
 * or by the pager of the home tabs.
 */
public class LayersLayout extends FrameLayout {
	private View view;
	/** True from a down on the view until that gesture ends. */
	private boolean routing;

	public LayersLayout(Context context) {
		super(context);
	}

	public LayersLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayersLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			routing = isOnView(ev);
		}
		if (!routing) {
			return super.dispatchTouchEvent(ev);
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		MotionEvent event = MotionEvent.obtain(ev);
		event.setLocation(ev.getRawX() - location[0], ev.getRawY() - location[1]);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			routing = false;
		}
		return handled;
	}

	private boolean isOnView(MotionEvent ev) {
		if (view == null || !view.isShown()) {
			return false;
		}
		Rect rect = new Rect();
		if (!view.getGlobalVisibleRect(rect)) {
			return false;
		}
		return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
	}
}
