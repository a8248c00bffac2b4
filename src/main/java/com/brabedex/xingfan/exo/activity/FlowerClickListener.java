/*
 * Handles taps on the flower button; without a login it asks the account manager to log in. While
 * sending is enabled, each tap raises the shown flower count and pendingFlowers and shows and
 * animates the next of eight rotating icons. The first tap of a burst also starts the button
 * animation and a 200 ms timer, whose ticks drive FlowerMessageHandler until the burst ends and
 * the flowers are sent.
 */
package com.brabedex.xingfan.exo.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AnimationUtil;

import java.util.Timer;

class FlowerClickListener implements android.view.View.OnClickListener {
	final ReaderActivity activity;

	FlowerClickListener(ReaderActivity readeractivity) {
		activity = readeractivity;
	}

	@Override
	public void onClick(View view) {
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().requestLogin();
		} else {
			// flowerEnabled is false from the end of a burst until the three-second cooldown
			// message arrives, so taps in that time are dropped.
			if (activity.flowerEnabled) {
				// flowerAnimating marks a running burst; only its first tap creates the timer, so
				// later taps add to the count without restarting the countdown.
				if (!activity.flowerAnimating) {
					activity.flowerAnimating = true;
					activity.flowerButton.setBackgroundResource(0x7f02013d);
					activity.flowerAnimation = (AnimationDrawable) activity.flowerButton
							.getBackground();
					activity.flowerAnimation.start();
					// flowerIndex % 8 cycles through eight icon and label slots; for example, the
					// tenth tap (index 9) reuses slot 1.
					activity.flowerIcons[activity.flowerIndex % 8]
							.setVisibility(View.VISIBLE);
					activity.flowerCountView.setText((new StringBuilder())
							.append(++activity.flowerCount).toString());
					activity.flowerAdds[activity.flowerIndex % 8]
							.setText((new StringBuilder()).append("+")
									.append(++activity.pendingFlowers)
									.toString());
					activity.flowerAdds[activity.flowerIndex % 8]
							.setVisibility(View.GONE);
					AnimationUtil
							.playFlowerAnimation(activity.flowerIcons[activity.flowerIndex % 8]);
					activity.flowerIndex = 1 + activity.flowerIndex;
					activity.flowerTimer = new Timer();
					// The first tick comes after 200 ms and then one every 200 ms, so tick 26, the
					// first above 25, arrives about 5.4 s after the first tap and ends the burst.
					activity.flowerTimer.schedule(new FlowerAnimationTask(this),
							200L, 200L);
				} else {
					activity.flowerIcons[activity.flowerIndex % 8]
							.setVisibility(View.VISIBLE);
					activity.flowerCountView.setText((new StringBuilder())
							.append(++activity.flowerCount).toString());
					activity.flowerAdds[activity.flowerIndex % 8]
							.setText((new StringBuilder()).append("+")
									.append(++activity.pendingFlowers)
									.toString());
					activity.flowerAdds[activity.flowerIndex % 8]
							.setVisibility(View.GONE);
					AnimationUtil
							.playFlowerAnimation(activity.flowerIcons[activity.flowerIndex % 8]);
					activity.flowerIndex = 1 + activity.flowerIndex;
				}
			}

		}

	}

}
