/*
 * Waits off the main thread for the indicator's hideDelay, then fades the CircleFlowIndicator out
 * using the indicator's own animation listener.
 */
package com.brabedex.view.viewflow;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class HideIndicatorTask extends AsyncTask<Void, Void, Void> {
    final CircleFlowIndicator indicator;
    private int elapsed = 0;
    boolean running = true;

    HideIndicatorTask(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    // Counts milliseconds until the indicator's hide delay is reached.
    @Override
    protected Void doInBackground(Void... params) {
        // Each pass sleeps at least 1 ms, so a hideDelay of 500 means about 500 passes and at
        // least half a second. Clearing running ends the wait early and still reaches
        // onPostExecute.
        while (this.running) {
            try {
                Thread.sleep(1);
                this.elapsed++;
                if (this.elapsed == this.indicator.hideDelay) {
                    this.running = false;
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps counting.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Restarts the countdown, so a task that is still running waits the full delay again.
     */
    public void reset() {
        this.elapsed = 0;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the main thread, where the fade-out can be started on the view.
        this.indicator.fadeOutAnimation = AnimationUtils.loadAnimation(this.indicator.getContext(), android.R.anim.fade_out);
        this.indicator.fadeOutAnimation.setAnimationListener(this.indicator.animationListener);
        this.indicator.startAnimation(this.indicator.fadeOutAnimation);
    }
}
