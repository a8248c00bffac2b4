/*
 * A ListView that adds an inflated refresh header and a load-more footer as non-selectable header
 * and footer views, and listens to its own scrolling. Finger moves at the top reveal the header by
 * changing its top padding. Letting go at full height calls OnRefreshListener, and the header
 * stays open until the owner calls stopRefresh. When the list comes to rest with its last position
 * in view, OnLoadMoreListener is called once, guarded by loadingMore and loadState. The owner ends
 * that load through setLoadState, onLoadMoreComplete or resetLoadMore, or the adapter ends it by
 * reporting a change. Footer text, spinner and visibility are always recomputed from these flags
 * by updateFooter.
 */
package com.brabedex.view.list.refresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

/**
 * A list with a pull-down header that asks for a refresh and a footer that asks for the next page
 * when the list comes to rest with the footer in sight.
 */
public class LoadMoreListView extends ListView implements OnScrollListener {

	/** Asked for when the header is pulled down past its height and let go */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Asked for when the list stops with the footer in sight */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** Load states: more pages may follow / the last page is in */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_NO_MORE = 1;

	/** The pull moves the header by this fraction of the finger's way */
	private static final float PULL_RATIO = 0.5f;

	private LinearLayout headView;
	private ImageView arrowView;
	private ProgressBar headProgress;
	private TextView hintView;
	private TextView timeView;
	/**
	 * The header's natural height, measured once at creation. It is both the distance a pull must
	 * reach to start a refresh and the negative top padding that hides the header.
	 */
	private int headHeight;

	private LinearLayout footView;
	private TextView footText;
	private ProgressBar footProgress;

	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	/**
	 * True from startRefresh until stopRefresh; while it is set, touches skip all pull handling.
	 */
	private boolean refreshing;
	/**
	 * True while a page request is out, which stops onScrollStateChanged from asking again.
	 */
	private boolean loadingMore;
	private int loadState = STATE_NORMAL;

	/**
	 * The last value reported by onScroll. A pull starts only when it is 0, meaning the header row
	 * is the first visible position.
	 */
	private int firstVisibleItem;
	/**
	 * -1 means no reference point yet. It is set on DOWN, or on the first MOVE if no DOWN was
	 * recorded.
	 */
	private float lastY = -1;
	/**
	 * The visible header height in pixels: half the finger's travel, never below 0.
	 */
	private int pulled;
	/**
	 * Null unless setRefreshTimeTag was called; only then does setRefreshTime also store the time.
	 */
	private String refreshTimeTag;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private ListAdapter dataAdapter;
	/**
	 * Registered only on the current adapter; setAdapter moves it from the old adapter to the new
	 * one.
	 */
	private DataSetObserver dataObserver = new DataObserver();

	public LoadMoreListView(Context context) {
		super(context);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
		arrowView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
		headProgress = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		hintView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		timeView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Measured without constraints so that headHeight is known before the first layout pass.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A top padding of -headHeight hides the header until it is pulled.
		showHeader(0);
		// Not selectable, so the header is never clicked as a row, but it still counts as position
		// 0, which is what firstVisibleItem and setSelection(0) rely on.
		addHeaderView(headView, null, false);

		footView = (LinearLayout) inflater.inflate(R.layout.listview_footer, null);
		footText = (TextView) footView.findViewById(R.id.listview_foot_more);
		footProgress = (ProgressBar) footView.findViewById(R.id.listview_foot_progress);
		footView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The footer is the list's last position, so getCount() - 1 in onScrollStateChanged points
		// at it.
		addFooterView(footView, null, false);
		updateFooter();

		// The list listens to itself. If another setOnScrollListener call replaces this listener,
		// firstVisibleItem stops updating and load-more is no longer triggered.
		setOnScrollListener(this);
	}

	/** New data in the adapter ends the load-more that asked for it */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first means changes in the old adapter can no longer end a load-more here.
		if (dataAdapter != null) {
			dataAdapter.unregisterDataSetObserver(dataObserver);
		}
		dataAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
	}

	/** Callers disable the list while a page loads; the layout of the new rows enables it again */
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		setEnabled(true);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			// Disabling during a refresh also closes the header, because stopRefresh clears
			// refreshing and pulled.
			stopRefresh();
		}
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
		// Hides or shows the footer; startLoadMore checks the same flag as well.
		updateFooter();
	}

	/**
	 * Sets the load state (STATE_NORMAL, STATE_NO_MORE), which ends a load-more under way;
	 * showFooter keeps the footer in sight with the state's text, false hides it.
	 */
	public void setLoadState(int state, boolean showFooter) {
		loadState = state;
		loadingMore = false;
		updateFooter();
		if (!showFooter) {
			// The footer is hidden after updateFooter, which shows it whenever loadMoreEnable is
			// true. Any later updateFooter call, such as from resetLoadMore, makes it visible
			// again.
			footView.setVisibility(View.GONE);
		}
	}

	/** Back to STATE_NORMAL, so the footer asks for pages again */
	public void resetLoadMore() {
		loadState = STATE_NORMAL;
		loadingMore = false;
		updateFooter();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	/** The page asked for by onLoadMore has come (or failed): the footer stops its spinner */
	public void onLoadMoreComplete() {
		loadingMore = false;
		updateFooter();
	}

	/** The refresh has come (or failed): the header goes back up */
	public void stopRefresh() {
		refreshing = false;
		pulled = 0;
		showHeader(0);
	}

	/** Shows the time of the last refresh and keeps it under the refresh time tag */
	public void setRefreshTime(String time) {
		timeView.setText(time);
		if (refreshTimeTag != null) {
			// Mode 0 is Context.MODE_PRIVATE; commit writes the value synchronously on the calling
			// thread.
			getContext().getSharedPreferences("settings_refresh_time", 0).edit()
					.putString(refreshTimeTag, time).commit();
		}
	}

	/** The key the refresh time of this list is kept under; shows the time kept there */
	public void setRefreshTimeTag(String tag) {
		refreshTimeTag = tag;
		String time = getContext().getSharedPreferences("settings_refresh_time", 0)
				.getString(tag, null);
		// If nothing is stored under the tag, timeView keeps its current text.
		if (time != null) {
			timeView.setText(time);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing or disabled, touches go straight to ListView, so the header can't be
		// pulled further or closed by hand.
		if (pullRefreshEnable && !refreshing && isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// With no DOWN recorded, measuring starts from this move, so the first delta is 0.
				if (lastY == -1) {
					lastY = event.getY();
				}
				float deltaY = event.getY() - lastY;
				lastY = event.getY();
				// A pull starts only at the top. Once the header is partly open, moving up shrinks
				// it instead of scrolling the list.
				if (firstVisibleItem == 0 && (pulled > 0 || deltaY > 0)) {
					// For example, a 40 px downward move adds 20 px and a 3 px move adds 1,
					// because the int cast truncates. Moving back up subtracts, stopping at 0.
					pulled = Math.max(0, pulled + (int) (deltaY * PULL_RATIO));
					showHeader(pulled);
					// Keeps the list pinned to the header while the header grows.
					setSelection(0);
					// Consumed so that ListView does not also scroll on this move.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (pulled > 0) {
					// For example, with headHeight 60, an UP at pulled 75 starts a refresh, while
					// pulled 50 or any CANCEL closes the header again.
					if (pulled >= headHeight && event.getAction() == MotionEvent.ACTION_UP) {
						startRefresh();
					} else {
						stopRefresh();
					}
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private void startRefresh() {
		refreshing = true;
		// The header snaps to exactly its full height, however far the finger pulled it.
		pulled = headHeight;
		showHeader(headHeight);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Each guard stops an unwanted request: load-more disabled, a load already running, the
		// last page reached, or no listener set.
		if (!loadMoreEnable || loadingMore || loadState != STATE_NORMAL
				|| loadMoreListener == null) {
			return;
		}
		loadingMore = true;
		// The footer switches to loading before the callback, so a listener that completes
		// synchronously leaves the footer in its finished state.
		updateFooter();
		loadMoreListener.onLoadMore();
	}

	/** Shows visibleHeight px of the header, with the hint of the pull's stage */
	private void showHeader(int visibleHeight) {
		// The top padding is visibleHeight - headHeight: 0 gives -headHeight and hides the header,
		// while a pull beyond headHeight adds space above it (headHeight 60, visible 90 gives
		// padding 30).
		headView.setPadding(headView.getPaddingLeft(), visibleHeight - headHeight,
				headView.getPaddingRight(), headView.getPaddingBottom());
		if (refreshing) {
			arrowView.setVisibility(View.GONE);
			headProgress.setVisibility(View.VISIBLE);
			hintView.setText(R.string.pull_to_refresh_refreshing_label);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			// The arrow flips once the pull reaches release height.
			arrowView.setRotation(visibleHeight >= headHeight ? 180 : 0);
			headProgress.setVisibility(View.GONE);
			hintView.setText(visibleHeight >= headHeight ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
		}
	}

	private void updateFooter() {
		footView.setVisibility(loadMoreEnable ? View.VISIBLE : View.GONE);
		footProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
		// loadingMore takes priority over STATE_NO_MORE, so the spinner always shows with the
		// loading text.
		if (loadingMore) {
			footText.setText(R.string.xingfan_loading);
		} else if (loadState == STATE_NO_MORE) {
			footText.setText("亲，已加载完了");
		} else {
			footText.setText("上拉加载更多");
		}
	}

	private class DataObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Any adapter change while a page is loading counts as that page arriving, even a
			// notify unrelated to paging.
			if (loadingMore) {
				onLoadMoreComplete();
			}
		}
	}
}
