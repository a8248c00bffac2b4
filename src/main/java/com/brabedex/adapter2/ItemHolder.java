/*
 * Groups a row's title, time, position, number and avatar views plus its left and right layouts.
 */
package com.brabedex.adapter2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

class ItemHolder {
    TextView titleView;
    TextView timeView;
    TextView positionView;
    TextView numberView;
    RoundImageView avatarView;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
}
