/*
 * Timer task that, on each run, sends the reader's flower handler a message whose what is a
 * running tick (0, 1, 2 and so on); the handler draws progress until the tick passes 25.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Message;

import java.util.TimerTask;

class FlowerAnimationTask extends TimerTask {
    final FlowerClickListener clickListener;

	int tick;

    FlowerAnimationTask(FlowerClickListener flowerclicklistener) {
    	tick=0;
        clickListener = flowerclicklistener;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = tick++;
        clickListener.activity.flowerHandler.sendMessage(message);
    }
}
