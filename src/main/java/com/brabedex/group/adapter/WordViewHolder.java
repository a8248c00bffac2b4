/*
 * A text-only row, with no image view, unlike the article and video holders.
 */
package com.brabedex.group.adapter;

import android.widget.TextView;

/**
 * The views of one word row (group_contents_item_word), kept as the row's tag.
 */
class WordViewHolder {
	TextView titleText;
	TextView commentCountText;
	TextView sourceText;
}
