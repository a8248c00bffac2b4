/*
 * Asks for confirmation before removing a picked image, passing this listener, and with it the
 * captured list position, to DeleteConfirmCallback, which does the removal.
 */
package com.brabedex.adapter.ugc;

import android.view.View;

import com.brabedex.util.ToastUtil;

class DeleteClickListener implements View.OnClickListener {
    final UGCImagesAdapter adapter;
    final int              position;

    DeleteClickListener(UGCImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showConfirmDialog(adapter.activity, "确定删除?",
                new DeleteConfirmCallback(this));
    }
}
