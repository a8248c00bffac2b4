/*
 * Caches the cover, title, source and comment-count views of one article row.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

class TopicArticleHolder {
    ImageView coverImage;
    TextView  titleText;
    TextView  sourceText;
    TextView  chatCountText;
}
