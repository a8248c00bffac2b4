/*
 * Row holder adding title, source, time, place and cover image views to the fields shared through
 * BaseHolder.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder extends BaseHolder {

    TextView titleText;
    TextView sourceText;
    TextView timeText;
    ImageView coverImage;
    TextView placeText;

    public ImageTextHolder(HomeTopAdapter adapter) {
        super(adapter);
    }
}
