package com.brabedex.view.square;

import android.view.View;

/**
 * Told of a tap on the cancel or confirm button of RingSetDialog.
 */
public interface RingDialogListener {
    void onRingClick(View v);
}
