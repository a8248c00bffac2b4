/*
 * Drives a collapsing profile header from list scroll events and starts paging at the list's end.
 * onScroll measures three baselines on its first useful call. While list item 1 is first visible,
 * it moves, fades and resizes the center block, top bars and name views according to how far
 * headerView has scrolled. Positions beyond 1 pin the collapsed state and position 0 restores the
 * expanded one. onScrollStateChanged asks the list to load more once its footer progress view is
 * the last visible child.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

class DynamicScrollListener implements AbsListView.OnScrollListener {

    final PersonalOtherDynamicActivity activity;

    DynamicScrollListener(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // centerY doubles as the not-yet-measured flag. If topView still has zero height, the
        // baselines are read again on the next call.
        if (activity.centerY == 0) {
            activity.centerY = activity.topView.getHeight();
            activity.initialTop = activity.centerView.getHeight();
            activity.nameViewY = (int) activity.userNamesView.getY();
        }

        // Item 1 is where headerView's Y, zero or negative as it scrolls up, is used as the offset
        // of the center block from centerY.
        if (firstVisibleItem == 1) {
            if (activity.centerView.getY() <= activity.centerY) {
                activity.centerView.setY(activity.centerY + activity.headerView.getY());
                // Example: with centerY 300 and the header at -50, the center moves to 250 and its
                // alpha becomes 250/300, about 0.83. A zero or negative Y skips the alpha update.
                if ((activity.centerView.getY() / activity.centerY) > 0) {
                    activity.centerView.setAlpha(activity.centerView.getY() / activity.centerY);
                }
            }

            // Within the band from initialTop-centerY to centerY-initialTop, both top bars follow
            // the header, shifted by initialTop.
            if (activity.centerView.getY() <= activity.centerY - activity.initialTop) {
                if (activity.centerView.getY() >= activity.initialTop - activity.centerY) {
                    activity.topView.setY(activity.headerView.getY() + activity.initialTop);
                    activity.topBgView.setY(activity.headerView.getY() + activity.initialTop);
                    if ((activity.centerView.getY() > (activity.centerY - activity.initialTop * 2))
                            && (activity.centerView.getY() < (activity.centerY - activity.initialTop))) {
                        // Example: with centerY 300 and initialTop 100 the fade band is 100 to
                        // 200. A center Y of 150 gives alpha (150-100)/100 = 0.5 and text size
                        // int(0.5*3)+17 = 18, so sizes run from 17 to 20.
                        activity.centerView.setAlpha((activity.centerView.getY() - (activity.centerY - activity.initialTop * 2))
                                / activity.initialTop);
                        activity.nameView.setAlpha((activity.centerView.getY() - (activity.centerY - activity.initialTop * 2))
                                / activity.initialTop);
                        int fontSize = (int) (((activity.centerView.getY() - (activity.centerY - activity.initialTop * 2)))
                                / activity.initialTop * 3) + 17;
                        activity.nameView.setTextSize(fontSize);
                    }
                    // Below the fade band the name is hidden at size 17 and userNamesView sits
                    // thirtyDp lower.
                    if (activity.centerView.getY() < (activity.centerY - activity.initialTop * 2)) {
                        activity.nameView.setAlpha(0);
                        activity.centerView.setAlpha(0);
                        activity.userNamesView.setY(activity.nameViewY + activity.thirtyDp);
                        activity.nameView.setTextSize(17);
                    }
                    // Above the fade band the expanded values come back: the name views return to
                    // nameViewY, the bars to 0 and the text to size 20.
                    if (activity.centerView.getY() > activity.centerY - activity.initialTop) {
                        activity.userNamesView.setY(activity.nameViewY);
                        activity.topView.setY(0);
                        activity.topBgView.setY(0);
                        activity.nameView.setTextSize(20);
                    }
                }
            }

            // Clamps the center block's Y to at most centerY, its expanded resting value.
            if (activity.centerView.getY() > activity.centerY) {
                activity.centerView.setY(activity.centerY);
            }

            if (activity.centerView.getY() < activity.centerY - activity.initialTop * 2) {
                if (activity.centerView.getY() >= 0) {
                    // userNamesView slides down linearly by up to thirtyDp. Example: with centerY
                    // 300 and initialTop 100, a Y of 50 gives (100-50)/100, so it moves half of
                    // thirtyDp.
                    int moveLength = (int) ((((activity.centerY - activity.initialTop * 2) - activity.centerView.getY()) / (activity.centerY
                            - activity.initialTop * 2)) * activity.thirtyDp);
                    activity.userNamesView.setY(moveLength + activity.nameViewY);
                }
            }

            // At zero or less the center block is pinned at 0 and both bars are held at the
            // collapsed offset initialTop-centerY.
            if (activity.centerView.getY() <= 0) {
                activity.centerView.setY(0);
                activity.topView.setY(activity.initialTop - activity.centerY);
                activity.topBgView.setY(activity.initialTop - activity.centerY);
            }
        }

        // Once past the header row, the fully collapsed state is set directly, whatever the scroll
        // distance.
        if (firstVisibleItem > 1) {
            activity.userNamesView.setY(activity.nameViewY + activity.thirtyDp);
            activity.topView.setY(activity.initialTop - activity.centerY);
            activity.topBgView.setY(activity.initialTop - activity.centerY);
            activity.centerView.setY(0);
            activity.centerView.setAlpha(0);
            activity.nameView.setAlpha(0);
            activity.nameView.setTextSize(17);
            activity.centerView.setAlpha(0);
        }

        // At the top of the list the fully expanded state is set directly, with both alphas 1 and
        // the name at size 20.
        if (firstVisibleItem == 0) {
            activity.userNamesView.setY(activity.nameViewY);
            activity.topView.setY(0);
            activity.topBgView.setY(0);
            activity.centerView.setY(activity.centerY);
            activity.nameView.setAlpha(1);
            activity.centerView.setAlpha(1);
            activity.nameView.setTextSize(20);
            activity.centerView.setAlpha(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging is only tried while the list reports more data. Any exception from the position
        // lookup leaves visible false.
        if (activity.listView.hasMore()) {
            boolean visible = false;
            try {
                // Despite its name, this holds the footer progress view's position. When it equals
                // getLastVisiblePosition, the footer is the last child on screen.
                int firstVisiblePosition = view.getPositionForView(activity.listView.getFootProgress());
                if (firstVisiblePosition == view.getLastVisiblePosition()) {
                    visible = true;
                }
            } catch (Exception e) {
            }
            // Skipped while listView reports isLoading, so further state changes during a load do
            // not call startLoadMore again.
            if (visible && !activity.listView.isLoading()) {
                activity.listView.getFootView().setVisibility(View.VISIBLE);
                activity.listView.startLoadMore();
            }
        }
    }
}
