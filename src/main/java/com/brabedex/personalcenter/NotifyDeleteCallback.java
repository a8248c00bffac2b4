/*
 * Confirmation callback for deleting a notification row: confirming removes the item at the
 * listener's captured position and refreshes the list, and cancelling does nothing.
 */
package com.brabedex.personalcenter;

import com.brabedex.util.DialogCallback;

class NotifyDeleteCallback implements DialogCallback {
	
	final NotifyLongClickListener listener;
	
	NotifyDeleteCallback(NotifyLongClickListener listener) {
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
