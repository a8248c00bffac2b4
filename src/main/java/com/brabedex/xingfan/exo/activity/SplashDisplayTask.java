/*
 * Shows the cached splash image, then hands off to the home screen. It reads the values that
 * SplashRefreshTask writes to splashPrefs and, if the cached file exists, draws and animates it.
 * It then schedules the logo slide-out after 3000 ms and installs a new HomeFragment in the
 * fragment area.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brabedex.util.FileUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.lib.home.HomeFragment;

import java.io.File;

class SplashDisplayTask implements Runnable {
    final MainTabActivity activity;

    SplashDisplayTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.splashPrefs != null) {
            activity.cachedText = activity.splashPrefs.getString("sponsored_link", null);

            // The stored url value is the file name written by SplashRefreshTask, and
            // getSplashFile resolves it; if the file is missing or not a regular file, the image
            // is skipped.
            String cachedUrl = activity.splashPrefs.getString("url", "");
            File file = StoragePaths.getSplashFile(cachedUrl);
            if (file != null && file.exists() && file.isFile()) {
                activity.transitionImage.setBackgroundDrawable(new BitmapDrawable(FileUtil.decodeBitmap("", file)));
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.image_animation);
                activity.transitionImage.startAnimation(animation);
            }
        }
        // This runs even with no preferences or image, so the home fragment is always installed.
        activity.slideOutLogo(3000L);
        activity.homeFragment = new HomeFragment();
        activity.replaceFragment(R.id.fragment_place, activity.homeFragment);
    }
}
