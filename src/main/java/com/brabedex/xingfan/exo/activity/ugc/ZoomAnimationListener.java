/*
 * Chains the praise icon's two-step pulse: when the animation it listens to ends, zoomOutAnim
 * starts on the same icon. Start and repeat events are ignored.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.view.animation.Animation;

/** When the praise icon has grown, it shrinks back. */
class ZoomAnimationListener implements Animation.AnimationListener {
	final UGCTopicActivity activity;

	ZoomAnimationListener(UGCTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.praiseIcon.startAnimation(activity.zoomOutAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
