/*
 * Package-private holder reused across recycled wheel rows, pairing the row's name label with its
 * GroupPopupAdapter.
 */
package com.brabedex.adapter.ugc;

import android.widget.TextView;

/**
 * The view of one group row in the compose screen's group wheel (group_adapter_home_popup).
 */
class ViewHolder {
	final GroupPopupAdapter adapter;
	TextView nameText;

	ViewHolder(GroupPopupAdapter adapter) {
		this.adapter = adapter;
	}
}
