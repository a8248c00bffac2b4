/*
 * Caches a video row's title, duration, index and play icon views.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder {
    TextView titleView;
    TextView timeView;
    TextView positionView;
    ImageView playView;

}
