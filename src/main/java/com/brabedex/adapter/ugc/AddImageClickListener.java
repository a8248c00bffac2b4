/*
 * Forwards a tap on an empty image slot to the adapter's activity picker, passing the slot
 * position fixed when the listener was bound.
 */
package com.brabedex.adapter.ugc;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final UGCImagesAdapter adapter;
    final int              position;

    AddImageClickListener(UGCImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showPickDialog(position);
    }
}
