/*
 * Selects the novel reader's second tab: tabIndex is set to 1 before updateTab is called, so the
 * stored index and the shown tab match.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class NovelTabTwoClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelTabTwoClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 1;
        activity.updateTab(activity.tabIndex);
    }
}
