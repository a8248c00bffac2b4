/*
 * Runs when the logo slide-out animation ends: the slide layout is hidden only if transitionImage
 * exists, while loadingFlag is set to true in every case.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final MainTabActivity activity;

    SlideOutAnimationListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.transitionImage != null) {
            activity.slideLayout.setVisibility(View.GONE);
        }
        activity.loadingFlag = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
