/*
 * Confirmation callback for deleting a dynamic feed row: confirming removes the item at the
 * listener's captured position and refreshes the list, and cancelling does nothing.
 */
package com.brabedex.personalcenter;

import com.brabedex.util.DialogCallback;

class DynamicDeleteCallback implements DialogCallback {
	
	final DynamicLongClickListener listener;
	
	DynamicDeleteCallback(DynamicLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void cancel() {
	}

	@Override
	public void sure() {
		listener.adapter.getItems().remove(listener.position);
		listener.adapter.notifyDataSetChanged();
	}
}
