/*
 * Animation listener that makes the main tab screen's overlay view visible only once the animation
 * ends, and skips this when the overlay is null; start and repeat events are ignored.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;
import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener {
    final MainTabActivity activity;

    OverlayAnimationListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.overlayView != null) {
            activity.overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
