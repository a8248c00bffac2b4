package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.services.user.FollowService;

/**
 * Runs on the UI thread when a fan push arrives: asks the server again for the fans list the
 * activity shows (the given user's, or the logged-in user's when no userId was passed).
 */
class PersonalFansUpdateRunnable implements Runnable {
	final PersonalFansActivity activity;

	PersonalFansUpdateRunnable(PersonalFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.userId != null && !activity.userId.equals("")) {
			FollowService.getInstance().loadUserFans(activity.userId, -1, activity);
		} else {
			FollowService.getInstance().loadFans(-1, activity);
		}
	}
}
