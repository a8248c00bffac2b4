/*
 * Click handler that asks the owning SingleTopicActivity to download an image, always passing null
 * to downImage whatever view was clicked.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.view.View;

class DownloadImageClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    DownloadImageClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.downImage(null);
    }
}
