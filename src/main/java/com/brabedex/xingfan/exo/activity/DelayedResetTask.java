/*
 * Runnable that FlowerMessageHandler runs on its own thread: it sleeps three seconds, then sends
 * -3 so the handler re-enables the flower button.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.SystemClock;

class DelayedResetTask implements Runnable {
    final FlowerMessageHandler handler;

    DelayedResetTask(FlowerMessageHandler flowermessagehandler) {
        handler = flowermessagehandler;
    }

    @Override
    public void run() {
        SystemClock.sleep(3000L);
        handler.activity.flowerHandler.sendEmptyMessage(-3);
    }
}
