/*
 * Applies the delete after the dialog is confirmed; cancelling leaves the list as it was.
 */
package com.brabedex.adapter.ugc;

import com.brabedex.util.DialogCallback;

class DeleteConfirmCallback implements DialogCallback {

    final DeleteClickListener listener;

    DeleteConfirmCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void sure() {
        listener.adapter.getItems().remove(listener.position);
        // Appending null keeps the list length the same and leaves an empty slot, which
        // UGCImagesAdapter draws as the add-image tile.
        listener.adapter.getItems().add(null);
        listener.adapter.notifyDataSetChanged();
    }
}
