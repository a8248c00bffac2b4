/*
 * Click handler that starts the main tab screen's logo slide-out with no delay, passing zero
 * milliseconds.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class MainTabSlideOutClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    MainTabSlideOutClickListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOutLogo(0L);
    }
}
