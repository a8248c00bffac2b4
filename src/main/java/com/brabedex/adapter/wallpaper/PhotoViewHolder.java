/*
 * Groups an image view with date, count and title text views for reuse with RouteGridAdapter, and
 * keeps a reference to that adapter.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoViewHolder {

    final RouteGridAdapter adapter;
    ImageView              image;
    TextView               dateText;
    TextView               countText;
    TextView               titleText;

    public PhotoViewHolder(RouteGridAdapter adapter) {
        this.adapter = adapter;
    }

}
