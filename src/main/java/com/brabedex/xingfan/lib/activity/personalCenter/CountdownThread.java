/*
 * Counts down on a background thread: for i from 59 down to 0 it sleeps one second and then posts
 * i to the activity's countdownHandler, so the handler gets 60 messages ending at 0.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

class CountdownThread extends Thread {

    final PersonalModifyPhoneActivity activity;

    CountdownThread(PersonalModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 59; i >= 0; i--) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.countdownHandler.sendEmptyMessage(i);
        }
    }
}
