package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.services.user.FollowService;

/**
 * Reloads the fans list with -1 and gives the activity the response.
 */
class PersonalFansRefreshRunnable implements Runnable {
    final PersonalFansActivity activity;


    PersonalFansRefreshRunnable(PersonalFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FollowService.getInstance().loadFans(-1, activity);
    }
}
