/*
 * The adapter fills these fields once at inflation and binds data to them on every reuse.
 */
package com.brabedex.group.adapter;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

/**
 * The views of one community row (home_item_community), kept as the row's tag.
 */
class CommunityViewHolder {
	TextView classText;
	TextView nameText;
	TextView desText;
	TextView memberCountText;
	RoundImageView logoImage;
}
