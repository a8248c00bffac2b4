/*
 * Holds a SingleTopicActivity and implements the linear layout resize callback; onResize ignores
 * the show flag and the height it receives.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.view.custom.OnLinearLayoutResizeListener;

class ActionClickListener implements OnLinearLayoutResizeListener {
    final SingleTopicActivity activity;

    ActionClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onResize(boolean show, int h) {
    }
}
