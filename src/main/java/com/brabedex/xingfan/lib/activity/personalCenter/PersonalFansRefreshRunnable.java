package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.services.user.FollowService;

/**
 * Reloads the fans list the activity shows (the given user's, or mine) and gives it the response.
 */
class PersonalFansRefreshRunnable implements Runnable {
    final PersonalFansActivity activity;


    PersonalFansRefreshRunnable(PersonalFansActivity activity) {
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
