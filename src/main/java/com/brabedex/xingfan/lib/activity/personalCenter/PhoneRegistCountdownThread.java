/*
 * Counts from 59 down to 0, sleeping about a second before each step and sending the count to the
 * activity's countdownHandler. The last tick, 0, arrives about sixty seconds after start.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

class PhoneRegistCountdownThread extends Thread {
    final PersonalCenterPhoneRegistActivity activity;

    
    PhoneRegistCountdownThread(PersonalCenterPhoneRegistActivity activity) {
        super();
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
