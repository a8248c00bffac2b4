/*
 * A RingDownloadListener held for a NewRingPage that writes each reported download state to the
 * info log and does nothing else.
 */
package com.brabedex.view.square;

import com.brabedex.adapter.wallpaper.RingDownloadListener;
import com.brabedex.util.LogUtil;

/**
 * Told by the rows of the new ringtone page when a download starts (1) or pauses (3). The rows
 * draw their own state, so the page only logs it.
 */
class NewRingClickListener implements RingDownloadListener {
    final NewRingPage page;

    NewRingClickListener(NewRingPage page) {
        this.page = page;
    }

    @Override
    public void onStateChanged(int state) {
        // The state number is logged as it is, whatever its value.
        LogUtil.logInfo("NewRingPage download state " + state);
    }
}
