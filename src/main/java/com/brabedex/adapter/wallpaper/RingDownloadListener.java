/*
 * Single-method callback whose state codes are plain ints, not an enum.
 */
package com.brabedex.adapter.wallpaper;

/**
 * Told when a row's download is started (1) or paused (3).
 */
public interface RingDownloadListener {
    void onStateChanged(int state);
}
