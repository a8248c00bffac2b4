/*
 * Caches a phone contact row's avatar, name and check image; PhoneContactAdapter.getView stores it
 * as the row tag.
 */
package com.brabedex.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

class PhoneContactHolder {
	RoundImageView avatar;
	TextView nameView;
	ImageView checkBox;
	
	final PhoneContactAdapter adapter;
	PhoneContactHolder(PhoneContactAdapter adapter) {
		this.adapter = adapter;
	}
}
