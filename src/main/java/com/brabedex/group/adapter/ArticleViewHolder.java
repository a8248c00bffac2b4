/*
 * The fields are package-private, so the adapters in this package set and read them directly.
 */
package com.brabedex.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one article row (group_contents_item_article), kept as the row's tag.
 */
class ArticleViewHolder {
	TextView titleText;
	TextView sourceText;
	TextView commentCountText;
	ImageView logoImage;
}
