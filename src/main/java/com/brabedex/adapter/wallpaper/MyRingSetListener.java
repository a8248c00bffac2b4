/*
 * Forwards a set-button click to the owning adapter's RingItemListener, so it can show the set
 * dialog for the row position captured at bind time.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;

class MyRingSetListener implements View.OnClickListener {

    MyRingSetListener(RingToneMyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
       adapter.listener.showSetDialog(position);
    }

    final RingToneMyAdapter adapter;
    final int position;

}
