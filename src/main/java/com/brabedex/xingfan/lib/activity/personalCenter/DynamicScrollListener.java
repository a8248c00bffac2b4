package com.brabedex.xingfan.lib.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

/**
 * Collapsing-header effect. As the list scrolls, the title bar, header, cover, avatar and name
 * move and fade according to the title bar's Y.
 */
class DynamicScrollListener implements AbsListView.OnScrollListener {

    final PersonalOtherDynamicActivity activity;

    DynamicScrollListener(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Sizes are measured on the first scroll callback, once layout has given the views a
        // height. If headerHeight is still 0, measuring is tried again on the next call.
        if (activity.headerHeight == 0) {
            activity.headerHeight = activity.headerView.getHeight();
            activity.titleBarHeight = activity.titleBar.getHeight();
            activity.avatarStartY = (int) activity.avatarView.getY();
        }

        // List position 1 is the transition zone. Positions 0 and above 1 snap to the fully
        // expanded or fully collapsed state further down.
        if (firstVisibleItem == 1) {
            if (activity.titleBar.getY() <= activity.headerHeight) {
                // The title bar follows the background. Example: headerHeight 300, bgView Y -100
                // gives title bar Y 200 and alpha 200/300 ≈ 0.67.
                activity.titleBar.setY(activity.headerHeight + activity.bgView.getY());
                if ((activity.titleBar.getY() / activity.headerHeight) > 0) {
                    activity.titleBar.setAlpha(activity.titleBar.getY() / activity.headerHeight);
                }
            }

            // While the title bar is between headerHeight - pinOffset and pinOffset -
            // headerHeight, the header and cover sit pinOffset below the background.
            if (activity.titleBar.getY() <= activity.headerHeight - activity.pinOffset) {
                if (activity.titleBar.getY() >= activity.pinOffset - activity.headerHeight) {
                    activity.headerView.setY(activity.bgView.getY() + activity.pinOffset);
                    activity.coverView.setY(activity.bgView.getY() + activity.pinOffset);
                    // Fade band between headerHeight - 2*pinOffset and headerHeight - pinOffset.
                    // Example: headerHeight 300, pinOffset 50, Y 225 gives alpha (225-200)/50 =
                    // 0.5 and font (int)1.5 + 17 = 18. Inside the band the size runs 17–19; it is
                    // 20 above the band and 17 below it.
                    if ((activity.titleBar.getY() > (activity.headerHeight - activity.pinOffset * 2))
                            && (activity.titleBar.getY() < (activity.headerHeight - activity.pinOffset))) {
                        activity.titleBar.setAlpha((activity.titleBar.getY() - (activity.headerHeight - activity.pinOffset * 2))
                                / activity.pinOffset);
                        activity.nameView.setAlpha((activity.titleBar.getY() - (activity.headerHeight - activity.pinOffset * 2))
                                / activity.pinOffset);
                        int fontSize = (int) (((activity.titleBar.getY() - (activity.headerHeight - activity.pinOffset * 2)))
                                / activity.pinOffset * 3) + 17;
                        activity.titleText.setTextSize(fontSize);
                    }
                    if (activity.titleBar.getY() < (activity.headerHeight - activity.pinOffset * 2)) {
                        activity.nameView.setAlpha(0);
                        activity.titleBar.setAlpha(0);
                        activity.avatarView.setY(activity.avatarStartY + activity.avatarMoveRange);
                        activity.titleText.setTextSize(17);
                    }
                    if (activity.titleBar.getY() > activity.headerHeight - activity.pinOffset) {
                        activity.avatarView.setY(activity.avatarStartY);
                        activity.headerView.setY(0);
                        activity.coverView.setY(0);
                        activity.titleText.setTextSize(20);
                    }
                }
            }

            // Keeps the title bar from sitting lower than headerHeight.
            if (activity.titleBar.getY() > activity.headerHeight) {
                activity.titleBar.setY(activity.headerHeight);
            }

            // Below the fade band the avatar slides down in proportion, reaching avatarMoveRange
            // when the title bar reaches 0. Example: band top 200, Y 100, range 40 gives
            // (200-100)/200*40 = 20.
            if (activity.titleBar.getY() < activity.headerHeight - activity.pinOffset * 2) {
                if (activity.titleBar.getY() >= 0) {
                    int moveLength = (int) ((((activity.headerHeight - activity.pinOffset * 2) - activity.titleBar.getY()) / (activity.headerHeight
                            - activity.pinOffset * 2)) * activity.avatarMoveRange);
                    activity.avatarView.setY(moveLength + activity.avatarStartY);
                }
            }

            // Fully collapsed: the title bar is pinned at 0, and the header is shifted up so its
            // bottom edge sits at pinOffset.
            if (activity.titleBar.getY() <= 0) {
                activity.titleBar.setY(0);
                activity.headerView.setY(activity.pinOffset - activity.headerHeight);
                activity.coverView.setY(activity.pinOffset - activity.headerHeight);
            }
        }

        // Once position 1 has scrolled off, the fully collapsed state is applied directly.
        if (firstVisibleItem > 1) {
            activity.avatarView.setY(activity.avatarStartY + activity.avatarMoveRange);
            activity.headerView.setY(activity.pinOffset - activity.headerHeight);
            activity.coverView.setY(activity.pinOffset - activity.headerHeight);
            activity.titleBar.setY(0);
            activity.titleBar.setAlpha(0);
            activity.nameView.setAlpha(0);
            activity.titleText.setTextSize(17);
            activity.titleBar.setAlpha(0);
        }

        // At the top of the list the fully expanded state is restored.
        if (firstVisibleItem == 0) {
            activity.avatarView.setY(activity.avatarStartY);
            activity.headerView.setY(0);
            activity.coverView.setY(0);
            activity.titleBar.setY(activity.headerHeight);
            activity.nameView.setAlpha(1);
            activity.titleBar.setAlpha(1);
            activity.titleText.setTextSize(20);
            activity.titleBar.setAlpha(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading more starts only when more is available, the footer progress view is the last
        // visible item, and no load is already running.
        if (activity.loadMoreHelper.canLoadMore()) {
            boolean visible = false;
            // Any exception here leaves visible false, so no load starts.
            try {
                int firstVisiblePosition = view.getPositionForView(activity.loadMoreHelper.getFootProgress());
                if (firstVisiblePosition == view.getLastVisiblePosition()) {
                    visible = true;
                }
            } catch (Exception e) {
            }
            if (visible && !activity.loadMoreHelper.isLoadingMore()) {
                activity.loadMoreHelper.getFootView().setVisibility(View.VISIBLE);
                activity.loadMoreHelper.startLoadMore();
            }
        }
    }
}
