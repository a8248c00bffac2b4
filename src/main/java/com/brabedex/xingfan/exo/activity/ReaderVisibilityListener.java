package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

/**
 * Reacts to resize events of the reader layout. Both branches hide the top bar and show the bottom
 * bar, and the size argument is not used.
 */
class ReaderVisibilityListener implements OnRelativeLayoutResizeListener {
    final ReaderActivity activity;

    ReaderVisibilityListener(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void onResize(boolean flag, int i) {
        if (flag) {
            activity.topBar.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        } else {
            activity.topBar.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
