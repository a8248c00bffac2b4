/*
 * Three text views only; the adapter sets them straight from the tag.
 */
package com.brabedex.group.adapter;

import android.widget.TextView;

/**
 * The views of one voice row (home_item_voice), kept as the row's tag.
 */
class VoiceViewHolder {
	TextView classText;
	TextView nameText;
	TextView titleText;
}
