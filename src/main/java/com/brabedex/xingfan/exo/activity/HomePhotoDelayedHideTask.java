/*
 * A Runnable that hides HomePhotoActivity's hint by calling setHintVisible(false) when it runs.
 */
package com.brabedex.xingfan.exo.activity;

//隐藏提示
class HomePhotoDelayedHideTask implements Runnable {
    @Override
    public void run() {
        activity.setHintVisible(false);
    }
    final HomePhotoActivity activity;

	HomePhotoDelayedHideTask(HomePhotoActivity activity){
		this.activity=activity;
	}
}
