package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the logo and name views of one square list row.
 */
public class SquareHomeViewHolder {

    ImageView logo;
    TextView name;
}
