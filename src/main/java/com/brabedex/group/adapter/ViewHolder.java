/*
 * The adapter reads these package-private fields back from the row's tag instead of looking up the
 * row's views again.
 */
package com.brabedex.group.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

/**
 * The views of one group card row (group_adapter_group_card), kept as the row's tag.
 */
class ViewHolder {
	RoundImageView icon;
	TextView name;
	TextView member;
	TextView about;
	LinearLayout joinLayout;
	ImageView joinBtn;
}
