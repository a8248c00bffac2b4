package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

/**
 * Reacts to resize events of the reader layout: the keyboard up (flag) hides the top bar, down
 * shows it again; the bottom bar, with the comment input, stays. The size argument is not used.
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
            activity.topBar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
