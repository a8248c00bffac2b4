/*
 * Each method builds an AnimationSet and passes it to play. play hides the view with GONE once the
 * animation ends, so every animation leaves its view hidden. A caller has to make the view visible
 * again before replaying.
 */
package com.brabedex.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/** The reader's flower animations: a flower flying up, the sent hint, the error hint. */
public class AnimationUtil {

	/** Flies the flower icon up while it fades, then hides it. */
	public static void playFlowerAnimation(View view) {
		AnimationSet set = new AnimationSet(true);
		// The y offset goes from 0 to -3 of the view's own height, so the flower rises three times
		// its height while fading.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -3));
		set.addAnimation(new AlphaAnimation(1, 0));
		set.setDuration(800);
		play(view, set);
	}

	/** Pops the hint, then fades and hides it. */
	public static void playHintAnimation(TextView view) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(0.6f, 1, 0.6f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		AlphaAnimation fade = new AlphaAnimation(1, 0);
		// The 2000 ms duration set on the whole set is given to both children; the fade waits 1500
		// ms before it starts.
		fade.setStartOffset(1500);
		set.addAnimation(fade);
		set.setDuration(2000);
		play(view, set);
	}

	/** Shakes the error hint, then fades and hides it. */
	public static void playErrorHintAnimation(TextView view) {
		// false lets each child keep its own interpolator, which the shake's CycleInterpolator
		// needs.
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		// The 10 px move swings back and forth three times within its 500 ms.
		shake.setInterpolator(new CycleInterpolator(3));
		shake.setDuration(500);
		set.addAnimation(shake);
		AlphaAnimation fade = new AlphaAnimation(1, 0);
		// The hint stays visible for 2000 ms, then fades over 500 ms, ending about 2500 ms after
		// the start.
		fade.setStartOffset(2000);
		fade.setDuration(500);
		set.addAnimation(fade);
		play(view, set);
	}

	private static void play(final View view, Animation animation) {
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				// Hidden when the animation ends, not at its start, so the view shows throughout
				// the animation.
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}
}
