/*
 * View click listener that finishes the Authorize activity on any click, whichever view it is
 * attached to.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
    final Authorize activity;


    CloseClickListener(Authorize activity) {
        this.activity = activity;

    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
