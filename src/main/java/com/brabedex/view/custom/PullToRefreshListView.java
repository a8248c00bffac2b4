/*
 * A ListView with a pull-down refresh header on top and an optional load-more footer at the
 * bottom. Touch moves drive a four-value state that sets the header's top padding, arrow, progress
 * and tip text. Releasing past the threshold calls the listener's onRefresh, and onRefreshComplete
 * hides the header again. Reaching the footer on a scroll-state change calls onLoadMore, and
 * onLoadMoreFinished or showLoadMoreFailed ends that load. setLoadmoreable(true) must come before
 * any footer method is used, because it is what inflates the footer.
 */
package com.brabedex.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabedex.util.AppConfig;
import com.brabedex.util.ScreenUtil;
import com.brabedex.xingfan.lib.R;

/**
 * 错位滑动刷新列表框
 * 
 */
@SuppressLint({"Recycle", "NewApi"})
public class PullToRefreshListView extends ListView implements OnScrollListener {

	// GO_AWAY means pulling below the release threshold, SWEEP_DOWN means past it (release to
	// refresh), REFRESH means refreshing with the header shown, and BACK means the header is
	// hidden at rest.
	private static final int GO_AWAY_STATE = 0;
	private static final int SWEEP_DOWN_STATE = 1;
	private static final int REFRESH_STATE = 2;
	private static final int BACK_STATE = 3;

	private LayoutInflater inflater;

	private LinearLayout headView;
	LinearLayout footView;
	private LinearLayout spaceHeader;
	private ImageView arrowImageView;// 头上的向下的箭头
	private ProgressBar headProgressBar;// 正在加载的圈圈
	private ProgressBar footProgress;// 正在加载的圈圈
	private TextView tipsTextView;// 释放刷新。。。
	private TextView footMore;
	private TextView lastUpdatedTextView;// 最后更新在..
	private RotateAnimation flipAnimation;// 旋转动画
	private RotateAnimation reverseFlipAnimation;
	private boolean loadmoreable;// 是否有加载更多
	public OnLoadAndRefreshListener loadRefreshListener;// 加载刷新的借口
	private boolean touchStarted;// 是否以及开始
	private int startY;// 起始y坐标
	// headerSpace is the extra pull beyond the header's own height needed before a release
	// refreshes; it is 20 dp unless setHeaderSpace changes it.
	private int headPaddingTop, headContentHeight, headerSpace = ScreenUtil.dpToPx(20);// 头的内边距,头的各个内容的高度，头的滑动和内容的间距
	private int firstVisibleItem;// 第一条显示的项
	private int currentScrollState;// 当前的滑动状态
	// Starts at 0, which is GO_AWAY_STATE, so the first ACTION_UP moves it to BACK_STATE.
	private int state;// 现在的状态
	private boolean isBack;// 箭头是否需要转回
	private boolean refreshable;// 是否可以下拉刷新
	// Read from the styleable attributes at index 0 and 1; both stay 0 when the view is built from
	// code with the one-argument constructor.
	private int footStyle, headerStyle;
	// Set by the caller through setFull; while true, no further load starts and the footer keeps
	// the finished text.
	private boolean full;
	private boolean loading;// 是否正在加载更多
	

	public PullToRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both style values must be read before initView, because initView checks headerStyle to
		// decide on the spacer header.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullToRefreshListView);
		footStyle = a.getInt(0, 0);
		headerStyle = a.getInt(1, 0);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullToRefreshListView);
		footStyle = a.getInt(0, 0);
		headerStyle = a.getInt(1, 0);
		initView(context);
	}

	// Inflates and measures the header, optionally adds a blank spacer header above it (202 dp for
	// headerStyle 1, 145 dp for 2), then hides the header behind a negative top padding.
	private void initView(Context context) {
		// A 100 ms linear half turn about the arrow's centre; fillAfter keeps the arrow flipped
		// once the animation ends.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(100);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(100);
		reverseFlipAnimation.setFillAfter(true);
		inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(50);
		arrowImageView.setMinimumHeight(50);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// The layout's own top padding is kept so that REFRESH_STATE can restore it when showing
		// the header in full.
		headPaddingTop = headView.getPaddingTop();
		// The header is not attached yet, so it is measured by hand; its measured height is both
		// the hidden offset and the base of the pull threshold.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		headView.invalidate();
		// Spacer headers are added before headView, so the refresh header sits below them in the
		// list.
		if (headerStyle == 1) {
			spaceHeader = new LinearLayout(getContext());
			spaceHeader.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT,ScreenUtil.dpToPx(202)));
			spaceHeader.setAlpha(1);
			spaceHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			addHeaderView(spaceHeader);
		}
		if (headerStyle == 2) {
			spaceHeader = new LinearLayout(getContext());
			spaceHeader.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT,ScreenUtil.dpToPx(145)));
			spaceHeader.setAlpha(1);
			spaceHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			addHeaderView(spaceHeader);
		}
		
		// A top padding of minus the full height pushes the content out of view; for example, a 60
		// px header gets padding -60.
		headView.setPadding(headView.getPaddingLeft(), headContentHeight * -1,
				headView.getPaddingRight(), headView.getPaddingBottom());
		addHeaderView(headView);
		// The list listens to itself, so that onScroll and onScrollStateChanged can keep
		// firstVisibleItem and the scroll state for onTouchEvent.
		setOnScrollListener(this);
	}

	@SuppressWarnings({ "deprecation", "rawtypes" })
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	// Applies the current state to the header's views and arrow animation. Only REFRESH and BACK
	// set the top padding here; during GO_AWAY and SWEEP_DOWN, onTouchEvent moves the padding with
	// the finger.
	private void updateHeaderByState() {
		switch (state) {
		case GO_AWAY_STATE:
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// isBack is set on entering SWEEP_DOWN, so falling back below the threshold plays the
			// reverse flip and the arrow points down again.
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
			}
			tipsTextView.setText(R.string.pull_to_refresh_pull_label);
			break;
		case SWEEP_DOWN_STATE:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText(R.string.pull_to_refresh_release_label);
			break;
		case REFRESH_STATE:
			// Restoring the original top padding keeps the whole header visible while the refresh
			// runs.
			headView.setPadding(headView.getPaddingLeft(), headPaddingTop,
					headView.getPaddingRight(), headView.getPaddingBottom());
			headView.invalidate();
			headProgressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_to_refresh_refreshing_label);
			lastUpdatedTextView.setVisibility(View.GONE);
			break;
		case BACK_STATE:
			// Hides the header again with the same negative padding that initView used.
			headView.setPadding(headView.getPaddingLeft(), headContentHeight
					* -1, headView.getPaddingRight(),
					headView.getPaddingBottom());
			headView.invalidate();
			headProgressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			tipsTextView.setText(R.string.pull_to_refresh_pull_label);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void notifyOnRefresh() {
		if (loadRefreshListener != null) {
			loadRefreshListener.onRefresh();
		}
	}

	/**
	 * <p>
	 * 刷新操作完成
	 * <p>
	 */
	public void onRefreshComplete() {
		// Must be called after onRefresh is handled: while the state stays REFRESH, both release
		// and move handling in onTouchEvent skip the header.
		state = BACK_STATE;
		updateHeaderByState();
	}

	public boolean isLoadmoreable() {
		return loadmoreable;
	}

	// Needs the footer made by setLoadmoreable(true). It does nothing without a listener, so
	// loading is never set in that case.
	public void startLoadMore() {
		if (loadRefreshListener != null) {
			footView.setVisibility(View.VISIBLE);
			footMore.setText(AppConfig.loading);
			footProgress.setVisibility(View.VISIBLE);
			// loading is set before calling onLoadMore, so a scroll-state change during the load
			// cannot start a second one.
			loading = true;
			loadRefreshListener.onLoadMore();
		}
	}

	/**
	 * <p>
	 * 加载更多完成
	 * <p>
	 */
	public void onLoadMoreFinished() {
		// When full, the footer stays visible with the progress hidden and the finished text;
		// otherwise it is hidden until the next startLoadMore shows it.
		loading = false;
		if (full) {
			if (footProgress != null) {
				footProgress.setVisibility(View.GONE);
			}
			if (footMore != null) {
				footMore.setText("亲，已加载完了");
			}
		} else {
			footView.setVisibility(View.GONE);
		}
	}

	public void showLoadMoreFailed() {
		loading = false;
		footProgress.setVisibility(View.GONE);
		footMore.setText("妹的，没加载出来...（点击再次加载）");
		// The footer becomes clickable with a listener built on this list, which gives the user a
		// way to retry the load.
		footView.setOnClickListener(new PullToRefreshClickListener(this));
	}

	public boolean isFull() {
		return full;
	}

	/** True while more pages may come: load-more is on and the last page has not arrived. */
	public boolean hasMore() {
		return loadmoreable && !full;
	}

	/** True from startLoadMore until the load finishes or fails. */
	public boolean isLoading() {
		return loading;
	}

	public int getCurrentScrollState() {
		return currentScrollState;
	}

	public TextView getFootMore() {
		return footMore;
	}

	public View getFootProgress() {
		return footProgress;
	}

	public View getFootView() {
		return footView;
	}

	public LinearLayout getHeadView() {
		return headView;
	}

	public int getHeaderSpace() {
		return headerSpace;
	}

	public LinearLayout getSpaceHeader() {
		return spaceHeader;
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Re-enables the list after every layout pass, so the disabled branch of onTouchEvent only
		// applies until the next layout.
		setEnabled(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Used by onTouchEvent: a pull may only begin while item 0 (the first header) is at the
		// top.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The state is stored before the loadmoreable check, because onTouchEvent reads it even
		// when load-more is off.
		currentScrollState = scrollState;
		if (!loadmoreable) {
			return;
		}
		boolean needLoad = false;
		try {
			// The footer counts as reached when its position equals the last visible one. For
			// example, with one header and 20 items, the footer is at position 21. Any exception
			// from the lookup is treated as not reached.
			int position = view.getPositionForView(footView);
			int lastVisiblePosition = view.getLastVisiblePosition();
			if (position == lastVisiblePosition) {
				needLoad = true;
			}
		} catch (Exception e) {
			needLoad = false;
		}
		// These checks run only when the scroll state changes, not on every scroll frame.
		if (needLoad && !full && !loading) {
			startLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// A disabled list consumes the event only if it is clickable, and does no pull
			// handling.
			return (isClickable() || isLongClickable());
		}
		if (refreshable)
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The pull origin is taken only when the top item is visible; a later move can
				// also take it if the press began while the list was scrolled.
				if (firstVisibleItem == 0 && !touchStarted) {
					startY = (int) event.getY();
					touchStarted = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release does nothing during a refresh or at rest. Otherwise, a release below the
				// threshold hides the header, and one past it starts the refresh.
				if (state == REFRESH_STATE || state == BACK_STATE) {
					;
				} else {
					if (state == GO_AWAY_STATE) {
						state = BACK_STATE;
						updateHeaderByState();
					} else if (state == SWEEP_DOWN_STATE) {
						state = REFRESH_STATE;
						updateHeaderByState();
						notifyOnRefresh();
					}
				}
				touchStarted = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					startY = tempY;
				}
				if (state != REFRESH_STATE && touchStarted) {
					if (state == SWEEP_DOWN_STATE) {
						// The threshold is headContentHeight + headerSpace. For example, with a 60
						// px header and 40 px of space, a 100 px drag arms the refresh, 90 px
						// drops back to GO_AWAY, and 0 or less hides the header.
						if (tempY - startY < headContentHeight + headerSpace + 0
								&& tempY - startY > 0) {
							state = GO_AWAY_STATE;
							updateHeaderByState();
						} else if (tempY - startY <= 0) {
							state = BACK_STATE;
							updateHeaderByState();
						}
					} else if (state == GO_AWAY_STATE) {
						if (tempY - startY >= headContentHeight + headerSpace
								&& currentScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
								state = SWEEP_DOWN_STATE;
								isBack = true;
								updateHeaderByState();
						} else if (tempY - startY <= 0) {
							state = BACK_STATE;
							updateHeaderByState();
						}
					} else if (state == BACK_STATE) {
						// From rest, any downward move while position 0 is first on screen starts
						// a new pull.
						if (tempY - startY > 0 && getFirstVisiblePosition() == 0) {
							state = GO_AWAY_STATE;
							updateHeaderByState();
						}
					}
					if (state == GO_AWAY_STATE) {
						// The header follows the finger: with a 60 px header and a 25 px drag, the
						// padding is -35, so 35 px of the header are still hidden.
						headView.setPadding(headView.getPaddingLeft(), (headContentHeight* -1)+ (tempY - startY),
								headView.getPaddingRight(), headView.getPaddingBottom());
						headView.invalidate();
					}
					if (state == SWEEP_DOWN_STATE) {
						// The same offset continues past the threshold; for example, a 100 px drag
						// gives padding 40, showing a gap above the header.
						headView.setPadding(headView.getPaddingLeft(),
								tempY - startY  - headContentHeight,
								headView.getPaddingRight(),  headView.getPaddingBottom());
						headView.invalidate();
					}
				}
				break;
			}
		// The event is always passed on, so normal list scrolling still happens during a pull.
		return super.onTouchEvent(event);
	}

	public void setCurrentScrollState(int currentScrollState) {
		this.currentScrollState = currentScrollState;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public void setHeadView(LinearLayout headView) {
		this.headView = headView;
	}

	public void setHeaderSpace(int headerSpace) {
		this.headerSpace = headerSpace;
	}

	public void setLoadmoreable(boolean loadmoreable) {
		// The footer is inflated and added only on the first enable; later calls only change the
		// flag, and the footer stays attached.
		if (loadmoreable && footView == null) {
			footView = (LinearLayout) inflater.inflate(R.layout.listview_footer, null);
			footMore = (TextView) footView.findViewById(R.id.listview_foot_more);
			footView.findViewById(R.id.foot_view_lien).setVisibility(View.VISIBLE);
			footProgress = (ProgressBar) footView.findViewById(R.id.listview_foot_progress);
			if (footStyle == 1) {
				footProgress.setScrollBarStyle(R.style.loading_diaobao);
			}
			addFooterView(footView);
		}
		this.loadmoreable = loadmoreable;
	}

	public void setOnLoadAndRefreshListener(OnLoadAndRefreshListener listener) {
		this.loadRefreshListener = listener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setSpaceHeader(LinearLayout spaceHeader) {
		this.spaceHeader = spaceHeader;
	}

}
