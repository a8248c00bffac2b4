/*
 * Sets the novel reader's menuDismissed flag when the popup menu closes, whatever way it was
 * dismissed.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.PopupWindow;

class NovelMenuDismissListener implements PopupWindow.OnDismissListener {
    final NovelSectionDetailsActivity activity;

    NovelMenuDismissListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.menuDismissed = true;
    }
}
