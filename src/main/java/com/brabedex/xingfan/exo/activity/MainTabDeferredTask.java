/*
 * A Runnable whose only work is calling doSignIn on the MainTabActivity it holds.
 */
package com.brabedex.xingfan.exo.activity;

class MainTabDeferredTask implements Runnable {
    @Override
    public void run() {
        activity.doSignIn();
    }
    final MainTabActivity activity;

	MainTabDeferredTask(MainTabActivity activity){
		this.activity=activity;
	}
}
