/*
 * UI-thread handler for the flower feature, driven by message codes. Ticks 0 to 25 from
 * FlowerAnimationTask draw the progress animator. A tick above 25 ends the burst: it stops the
 * timer, sends pendingFlowers to the server, reloads the presenters and starts a three-second
 * cooldown. FlowerSendCallback posts -1 for success and -2 for failure, DelayedResetTask posts -3
 * to re-enable the button, and PresentersResponseCallback posts -4 with the new presenter count.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brabedex.services.FlowerService;
import com.brabedex.util.AnimationUtil;
import com.brabedex.util.LogUtil;

class FlowerMessageHandler extends Handler {
    final ReaderActivity activity;

    FlowerMessageHandler(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Tick 26 is the first past the limit; cancelling the timer here stops further ticks.
        if (message.what > 25) {
            // Disabled before the cooldown thread starts, so taps during the send and the three
            // seconds are ignored.
            activity.flowerEnabled = false;
            activity.flowerButton.setBackgroundResource(0x7f020148);
            (new Thread(new DelayedResetTask(this))).start();
            activity.flowerAnimating = false;
            if (activity.flowerTimer != null) {
                activity.flowerTimer.cancel();
                activity.flowerTimer = null;
            }
            LogUtil.logInfo((new StringBuilder("===============count==")).append(activity.pendingFlowers).append("====mPaperId==").append(activity.articleId).toString());
            // pendingFlowers goes out as a string and stays set until the reply comes back as -1
            // or -2.
            FlowerService.getInstance().sendFlowers((new StringBuilder()).append(activity.articleId).toString(), "1", (new StringBuilder()).append(activity.pendingFlowers).toString(), activity, new FlowerSendCallback(this));
            FlowerService.getInstance().loadPresenters(activity.articleId, new PresentersResponseCallback(this));
            activity.flowerAnimation.stop();
        } else
            if (message.what == -1) {
                // On success the shown count already includes these flowers, so only the pending
                // total is cleared.
                activity.pendingFlowers = 0;
                activity.flowerHint.setVisibility(View.VISIBLE);
                AnimationUtil.playHintAnimation(activity.flowerHint);
            } else
                if (message.what == -2) {
                    activity.flowerHint.setVisibility(View.VISIBLE);
                    activity.flowerHint.setText((String) message.obj);
                    // On failure the optimistic count is rolled back; for example, a count of 12
                    // with 3 pending shows 9 again.
                    activity.flowerCountView.setText((new StringBuilder()).append(activity.flowerCount - activity.pendingFlowers).toString());
                    activity.flowerCount = activity.flowerCount - activity.pendingFlowers;
                    activity.pendingFlowers = 0;
                    AnimationUtil.playErrorHintAnimation(activity.flowerHint);
                } else
                    if (message.what == -3) {
                        activity.flowerButton.setBackgroundResource(0x7f02013d);
                        // End of the cooldown: the button drawable and progress are reset before
                        // taps are accepted again.
                        activity.animator.setProgress(0, 0);
                        activity.flowerEnabled = true;
                    } else
                        if (message.what== -4) {
                            activity.presenterAdapter.notifyDataSetInvalidated();
                            activity.presenterCountView.setText((String) message.obj);
                            // Counts above 99 are shown as "99+"; a non-numeric string makes
                            // parseInt throw.
                            if (Integer.parseInt((String) message.obj) > 99) {
                                activity.presenterCountView.setText("99+");
                            }
                        } else {
                            // Progress is drawn out of 25; for example, tick 10 draws 10 of 25.
                            activity.animator.setProgress(message.what, 25);
                        }
    }
}
