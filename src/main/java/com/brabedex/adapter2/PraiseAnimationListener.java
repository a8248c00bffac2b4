/*
 * Chains the praise icon's two animations: when the grow animation ends, it starts the adapter's
 * shrink animation on the icon of the row that was tapped.
 */
package com.brabedex.adapter2;

import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
	final PraiseCallback parent;

	PraiseAnimationListener(PraiseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		parent.praiseListener.holder.praiseIcon
				.startAnimation(parent.praiseListener.adapter.hideAnim);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
