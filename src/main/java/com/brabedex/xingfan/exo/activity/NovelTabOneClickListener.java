/*
 * Selects the novel reader's first tab: tabIndex is set to 0 before updateTab is called, so the
 * stored index and the shown tab match.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class NovelTabOneClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelTabOneClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 0;
        activity.updateTab(activity.tabIndex);
    }
}
