/*
 * On each layout pass, lays out only the children that fall inside the visible width, creating
 * them anew from the adapter every time instead of reusing views. The scroll position is nextX,
 * clamped to maxX, and maxX is learned only when a layout pass reaches the last item. A fling
 * drives a Scroller whose current position the next layout reads, and onLayout posts
 * HorizontalListLayoutRunnable while the scroller is unfinished. setAdapter, reset and the
 * data-change flag restart or re-measure this state; reset, onFling and onLayout take the view's
 * lock while touching it.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out side by side and scrolls them sideways: dragged, flung, tapped
 * and long-pressed through HorizontalListGestureListener, laid out anew when its data change
 * (HorizontalListDataObserver) and while a fling runs (HorizontalListLayoutRunnable).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	/** Set when the adapter's data change: the end of the list is measured again. */
	boolean dataChanged;
	/** The position of the last item wholly left of the view; child i shows leftViewIndex + 1 + i. */
	int leftViewIndex = -1;
	/** How far the list is scrolled, in pixels from its first item's left edge */
	int nextX;
	/**
	 * The largest allowed nextX. It stays MAX_VALUE until a layout pass reaches the last item, so
	 * scrolling is unbounded until the end is known.
	 */
	private int maxX = Integer.MAX_VALUE;
	ListAdapter adapter;
	OnItemClickListener itemClickListener;
	OnItemLongClickListener itemLongClickListener;
	OnItemSelectedListener itemSelectedListener;
	/**
	 * One observer reused across adapters, so setAdapter can unregister it from the old adapter.
	 */
	private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
	private final GestureDetector gestureDetector;
	private final Scroller scroller;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
		scroller = new Scroller(context);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering first stops the old adapter from marking this list as changed.
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	/** Back to the first item, unscrolled. */
	synchronized void reset() {
		leftViewIndex = -1;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		// Stops any fling, so the next layout does not read its leftover position back into nextX.
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	boolean onDown(MotionEvent e) {
		// A touch-down halts a running fling, so the list stops where the finger lands.
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// Velocity is negated because a leftward swipe has negative velocity but must increase
			// nextX. The fling is bounded to 0 through maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The children get the event first. The gesture detector always sees it as well, since it
		// is called before the OR, and the event counts as handled if either one took it.
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	/** Shows the items that the scroll offset brings into view; the ones out of view are left out. */
	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			dataChanged = false;
			// New data may change the total width, so the end is forgotten until this pass reaches
			// the last item again.
			maxX = Integer.MAX_VALUE;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// For example, nextX 900 with maxX 600 becomes 600, and a negative offset becomes 0.
		nextX = Math.max(0, Math.min(nextX, maxX));
		removeAllViewsInLayout();
		leftViewIndex = -1;
		int width = getWidth();
		int x = 0;
		// Stops once an item would start at or past the right edge, so items beyond it are never
		// created.
		for (int i = 0; i < adapter.getCount() && x - nextX < width; i++) {
			View child = adapter.getView(i, null, this);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
			int childWidth = child.getMeasuredWidth();
			// An item ending at or before nextX lies wholly off to the left and is only recorded,
			// not added. For example, with items 200 wide and nextX 450, items 0 and 1 end at 200
			// and 400, so leftViewIndex is 1 and item 2 is placed at -50.
			if (x + childWidth <= nextX) {
				leftViewIndex = i;
			} else {
				LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
				// Each left edge is offset by -nextX, so the first visible child may start left of
				// zero.
				child.layout(x - nextX, 0, x - nextX + childWidth, child.getMeasuredHeight());
			}
			x += childWidth;
			if (i == adapter.getCount() - 1) {
				// Set only when the loop reaches the last item. For example, 5 items 200 wide in a
				// 600-wide view give x = 1000 and maxX = 400; content narrower than the view gives
				// 0.
				maxX = Math.max(0, x - width);
			}
		}
		if (!scroller.isFinished()) {
			// Posted only while the fling is still moving.
			post(new HorizontalListLayoutRunnable(this));
		}
	}
}
