/*
 * The fields are package-private, so only code in this package sets and reads the three views.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one group row. It is created once per inflated row and stored in the row's tag.
 */
public class SNSGroupViewHolder {
    TextView title;
    ImageView icon;
    ImageView indicator;
}
