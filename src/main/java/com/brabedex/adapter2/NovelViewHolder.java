/*
 * Holds a novel row's title, comment, source, cover and video-icon views, attached as the row tag
 * by NovelListAdapter.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

public class NovelViewHolder extends NovelBaseHolder {
    TextView titleText;
    TextView commentText;
    TextView sourceText;
    ImageView coverImage;
    ImageView videoIcon;
    public NovelViewHolder(NovelListAdapter novelListAdapter) {
        super(novelListAdapter);
    }
}
