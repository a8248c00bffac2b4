/*
 * Plain holder with package-private fields, set when a row is inflated and read again for later
 * binds.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the user's own ringtones, kept in the row's tag.
 */
public class RingToneMyViewHolder {
    ImageView currentSetting;
    ImageView play;
    ImageView setImage;
    TextView name;
    TextView time;
}
