package com.brabedex.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

/**
 * A vertical picker: the adapter's rows in a scrolling column, padded so that the first and last
 * rows can reach the middle. The row that comes to rest in the middle is the selected one.
 */
public class WheelView extends ScrollView {
	static final int SETTLE_DELAY = 60;
	private WheelLayout layout;
	private BaseAdapter adapter;
	private OnWheelItemSelectedListener listener;
	private int pendingSelection = -1;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		layout = new WheelLayout(context);
		addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		layout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, layout);
			row.setTag(String.valueOf(i));
			layout.addView(row);
		}
	}

	public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
		this.listener = listener;
	}

	/** Brings the row to the middle and tells the listener; before layout, once laid out. */
	public void setSelection(int position) {
		if (adapter == null || position < 0 || position >= layout.getChildCount()) {
			return;
		}
		if (getHeight() <= 1 || layout.getChildAt(position).getHeight() == 0) {
			pendingSelection = position;
			return;
		}
		View row = layout.getChildAt(position);
		smoothScrollTo(0, row.getTop() + row.getHeight() / 2 - getHeight() / 2);
		if (listener != null) {
			listener.onItemSelected(layout, row, position, adapter.getItemId(position));
			listener.onScrollingFinished(layout);
		}
	}

	/** The row whose centre is nearest the middle of the wheel. */
	int getMiddleRow() {
		int middle = getScrollY() + getHeight() / 2;
		int nearest = 0;
		int distance = Integer.MAX_VALUE;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View row = layout.getChildAt(i);
			int d = Math.abs(row.getTop() + row.getHeight() / 2 - middle);
			if (d < distance) {
				distance = d;
				nearest = i;
			}
		}
		return nearest;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int rowHeight = layout.getChildCount() > 0 ? layout.getChildAt(0).getMeasuredHeight() : 0;
		int padding = Math.max(0, (b - t - rowHeight) / 2);
		if (layout.getPaddingTop() != padding) {
			layout.setPadding(0, padding, 0, padding);
		}
		super.onLayout(changed, l, t, r, b);
		if (pendingSelection >= 0 && getHeight() > 1) {
			final int position = pendingSelection;
			pendingSelection = -1;
			post(new PendingSelection(this, position));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			postDelayed(new WheelSettleCheck(this, getScrollY()), SETTLE_DELAY);
		}
		return handled;
	}
}
