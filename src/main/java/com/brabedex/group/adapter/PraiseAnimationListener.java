/*
 * Chains the praise button's scale animations: when the enlarging animation ends, this starts the
 * adapter's shrinking animation on the same button, reached through the owning PraiseCallback's
 * listener.
 */
package com.brabedex.group.adapter;

import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final PraiseCallback owner;
    
    PraiseAnimationListener(PraiseCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.holder.praiseButtonIcon.startAnimation(owner.owner.adapter.hideAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }
}
