package com.brabedex.view.square;

import android.widget.CompoundButton;

/**
 * Told when the phone or SMS box of RingSetDialog is checked or cleared.
 */
public interface RingSetCheckListener {
    void onSetCheckChanged(CompoundButton v, boolean isChecked);
}
