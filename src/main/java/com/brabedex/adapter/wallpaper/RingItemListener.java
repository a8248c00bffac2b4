/*
 * Callback pair implemented outside the adapter; both methods identify the row only by its list
 * position.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;

/**
 * Receives the play and set taps of a row of RingToneMyAdapter, with the row position.
 */
public interface RingItemListener {
    void onPlayClick(View v, int position);

    void showSetDialog(int position);
}
