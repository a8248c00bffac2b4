/*
 * checkBox is an ImageView, not a CheckBox, so its ticked look is whatever image the adapter sets.
 * The adapter reference is fixed by the constructor.
 */
package com.brabedex.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

/**
 * Row views for a Weibo friend, fetched once and kept as the row's tag.
 */
class WeiboUserHolder {
	NetworkImageView avatar;
	TextView nameView;
	ImageView checkBox;

	final WeiboUserAdapter adapter;

	WeiboUserHolder(WeiboUserAdapter adapter) {
		this.adapter = adapter;
	}
}
