/*
 * Forwards a play-button click to the owning adapter's RingItemListener, passing the clicked view
 * and the row position captured when the row was bound.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;

class MyRingPlayListener implements View.OnClickListener {

    MyRingPlayListener(RingToneMyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
       adapter.listener.onPlayClick(v, position);
    }

    final RingToneMyAdapter adapter;
    final int position;

}
