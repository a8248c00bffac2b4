package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.view.custom.OnLinearLayoutResizeListener;

/**
 * Resize events from the layout are received and ignored.
 */
class ActionClickListener implements OnLinearLayoutResizeListener {
    final SingleTopicActivity activity;

    ActionClickListener(SingleTopicActivity paramSingleTopicActivity) {
        this.activity = paramSingleTopicActivity;
    }

    public void onResize(boolean paramBoolean, int paramInt) {
    }
}
