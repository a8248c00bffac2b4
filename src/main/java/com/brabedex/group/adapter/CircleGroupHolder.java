/*
 * Filled once when the row is inflated, then read back from the tag each time the row is reused.
 */
package com.brabedex.group.adapter;

import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

/**
 * The views of one featured group row (group_component_circle_top), kept as the row's tag.
 */
class CircleGroupHolder {
	TextView nameText;
	TextView introText;
	TextView masterNameText;
	TextView memberCountText;
	TextView circleNameText;
	NetworkImageView logImage;
}
