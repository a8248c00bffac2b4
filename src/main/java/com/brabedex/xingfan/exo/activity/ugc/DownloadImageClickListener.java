package com.brabedex.xingfan.exo.activity.ugc;

import android.view.View;

/**
 * Triggers the image download, passing no view.
 */
class DownloadImageClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    DownloadImageClickListener(SingleTopicActivity paramSingleTopicActivity) {
        this.activity = paramSingleTopicActivity;
    }

    public void onClick(View paramView) {
        this.activity.downImage(null);
    }
}
