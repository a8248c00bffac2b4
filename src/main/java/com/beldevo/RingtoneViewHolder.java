/*
 * Caches one ringtone row's indicator, name and length views for reuse.
 */
package com.beldevo;

import android.widget.ImageView;
import android.widget.TextView;

class RingtoneViewHolder {
	ImageView indicator;
	TextView nameView;
	TextView lengthView;
}
