/*
 * Row holder adding title, count and time views to BaseHolder's shared fields.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

public class TextHolder extends BaseHolder {

    TextView titleText;
    TextView countText;
    TextView timeText;

    public TextHolder(HomeTopAdapter adapter) {
        super(adapter);
    }
}
