/*
 * Drives the topic screen's parallax and paging from list scroll events, writing positions
 * straight into UGCTopicActivity's views. onScroll turns the header space's scroll into one offset
 * and places the picture, shadow, title bar and reply bar from it. onScrollStateChanged asks
 * PraiseService for the next page, with the activity as listener.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.brabedex.services.PraiseService;

/**
 * As the floors scroll up over the header space, the topic's picture follows at half speed, its
 * title bar rises and fades to the top and the reply bar slides away; rest() puts them back. When
 * the load-more foot comes into view, the next page is asked for, once per page reached.
 */
class TopicScrollListener implements AbsListView.OnScrollListener {
	final UGCTopicActivity activity;
	final LinearLayout spaceHeader;
	/** The last floor shown when the next page was last asked for. */
	private Object requestedAfter;

	TopicScrollListener(UGCTopicActivity activity, LinearLayout spaceHeader) {
		this.activity = activity;
		this.spaceHeader = spaceHeader;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// A listRestY of 0 means the rest positions are not measured yet. Before layout the header
		// height is 0, so the method returns and tries again on the next scroll.
		if (activity.listRestY == 0) {
			// the places at rest, taken once the screen is laid out
			if (spaceHeader == null || spaceHeader.getHeight() == 0) {
				return;
			}
			activity.listRestY = spaceHeader.getHeight();
			activity.headerRestY = (int) activity.titleView.getY();
			activity.footerRestY = (int) activity.bottomView.getY();
		}
		// The offset is how far the header space has scrolled up, clamped to 0..listRestY; once
		// row 0 is gone it is the full listRestY. With listRestY 600 and a header top of -200, the
		// offset is 200 and the picture sits at -100. With headerRestY 400, the title bar sits at
		// 200 with alpha 0.5.
		int offset = firstVisibleItem == 0 ? -spaceHeader.getTop() : activity.listRestY;
		offset = Math.max(0, Math.min(offset, activity.listRestY));
		activity.topicImage.setY(-offset / 2f);
		activity.shadowView.setY(-offset / 2f);
		activity.titleView.setY(Math.max(0, activity.headerRestY - offset));
		// Keeps the alpha division from dividing by zero when the title bar rests at 0.
		if (activity.headerRestY > 0) {
			activity.titleView.setAlpha(activity.titleView.getY() / activity.headerRestY);
		}
		// This is integer math: the bar moves down by offset/listRestY of its own height. For
		// example, 200*100/600 gives 33 px for a 100 px bar, and at full offset it moves its whole
		// height.
		activity.bottomView.setY(activity.footerRestY + offset * activity.bottomView.getHeight()
				/ activity.listRestY);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.listView.setCurrentScrollState(scrollState);
		if (!activity.listView.hasMore() || activity.adapter == null
				|| activity.adapter.getCount() == 0) {
			return;
		}
		try {
			if (view.getPositionForView(activity.listView.getFootView()) != view
					.getLastVisiblePosition()) {
				return;
			}
			// The identity of the last item marks the page. If the last item is the same, this
			// page was already asked for, so a repeated idle at the foot sends no second request.
			Object last = activity.adapter.getItem(activity.adapter.getCount() - 1);
			if (last == requestedAfter) {
				return;
			}
			requestedAfter = last;
			activity.listView.getFootView().setVisibility(View.VISIBLE);
			if (activity.isReversed) {
				PraiseService.getInstance().loadUserTopics(activity.topic.getUser().getUserId(),
						activity.topicId, activity.nextPage, activity);
			} else {
				// The anchor is the id at index nextPage*20-1, for example index 19 when nextPage
				// is 1 and index 39 when it is 2.
				PraiseService.getInstance().loadTopic(activity.topicId,
						activity.topicIds.getString(activity.nextPage * 20 - 1), activity.sortMode,
						activity.nextPage, activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
