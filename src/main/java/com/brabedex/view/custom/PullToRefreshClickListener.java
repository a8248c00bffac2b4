/*
 * Footer click handler for a PullToRefreshListView that starts loading more items, but only when
 * the list has loadRefreshListener set.
 */
package com.brabedex.view.custom;

import android.view.View;

class PullToRefreshClickListener implements View.OnClickListener {
    final PullToRefreshListView listView;

    PullToRefreshClickListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.loadRefreshListener != null) {
            listView.startLoadMore();
            // Removing the footer's click listener stops further taps from starting another load
            // until a listener is set on the footer again.
            listView.footView.setOnClickListener(null);
        }
    }
}
