/*
 * Has the same image, date, count and title views and adapter reference as PhotoViewHolder, as a
 * separate holder type for RouteGridAdapter.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

public class PhotoViewHolderAlt {

    final RouteGridAdapter adapter;
    ImageView              image;
    TextView               dateText;
    TextView               countText;
    TextView               titleText;

    public PhotoViewHolderAlt(RouteGridAdapter adapter) {
        this.adapter = adapter;
    }

}
