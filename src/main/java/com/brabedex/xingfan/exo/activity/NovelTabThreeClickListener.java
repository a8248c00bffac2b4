/*
 * Selects the novel reader's third tab: tabIndex is set to 2 before updateTab is called, so the
 * stored index and the shown tab match.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class NovelTabThreeClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelTabThreeClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 2;
        activity.updateTab(activity.tabIndex);
    }
}
