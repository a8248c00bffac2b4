/*
 * Chains the like effect: when the grow animation ends, the praise icon plays the adapter's shrink
 * animation, so the icon pops to twice its size and back.
 */
package com.brabedex.adapter;

import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final CommentPraiseClickListener parent;

    PraiseAnimationListener(CommentPraiseClickListener parent) {
        this.parent = parent;
    }

    public void onAnimationEnd(Animation animation) {
        parent.dataHolder.praiseIconView.startAnimation(parent.adapter.unlikeAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
