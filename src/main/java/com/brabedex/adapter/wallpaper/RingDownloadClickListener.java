/*
 * Handles the download/pause button of a NewRingToneAdapter row. It works only for a logged-in
 * account and otherwise asks the user to log in. The entry's state in the adapter's shared
 * download map picks the action: state 0 or 3 starts RingTonesService, and state 1 stops it and
 * records the pause. Both paths write the adapter-wide progress fields and update the row's views
 * at once.
 */
package com.brabedex.adapter.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;

class RingDownloadClickListener implements View.OnClickListener {

    RingDownloadClickListener(final NewRingToneAdapter adapter, final RingTonesBean bean, final NewRingToneViewHolder holder, final int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Any download state other than 0, 1 or 3 leaves the row unchanged.
     */
    public void onClick(View v) {
        if (AccountManager.getInstance().isLoggedIn()) {
            // idle or paused: start the download service
            if (((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                    .getDownState() == 0
                    || ((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                    .getDownState() == 3) {
                // The adapter is marked as downloading and the listener is told about it before
                // the row is redrawn and the service is started.
                adapter.downloadState = 1;
                adapter.listener.onStateChanged(adapter.downloadState);
                adapter.currentSize = ((RingTonesBean) adapter.downloadMap.get(bean
                        .getId())).getDownCurrentSize();
                adapter.totalSize = Integer
                        .valueOf(((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                                .getSize());
                // Progress is worked out the same way as in bindView. For example, 512 of 2048
                // bytes gives "25.0".
                float percent = ((float) adapter.currentSize / (float) adapter.totalSize) * 100;
                StringBuffer remainder = new StringBuffer(Float.toString(percent));
                adapter.progressText = remainder.substring(0,
                        remainder.lastIndexOf(".") + 2).toString();
                holder.progressText.setText("正在下载- " + adapter.progressText +"%");
                holder.loadPause
                        .setBackgroundResource(R.drawable.ringtones_pause);
                // The extras go into the adapter's single serviceIntent, so each start overwrites
                // the same keys with this ringtone's values.
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getName());
                bundle.putString("path", bean.getPath());
                bundle.putString("id", bean.getId());
                bundle.putString("length", bean.getLength());
                bundle.putInt("position", position);
                adapter.serviceIntent.putExtras(bundle);
                ((Activity) adapter.context).startService(adapter.serviceIntent);
            } else if (((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                    .getDownState() == 1) {
                // currentId and state 3 let bindView draw this row as paused later. Writing 3 into
                // the map entry stops the row from being drawn as still downloading and lets the
                // next click take the start branch.
                adapter.currentId = bean.getId();
                adapter.downloadState = 3;
                adapter.listener.onStateChanged(adapter.downloadState);
                adapter.context.stopService(adapter.serviceIntent);
                ((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                        .setDownState(adapter.downloadState);
                adapter.currentSize = ((RingTonesBean) adapter.downloadMap.get(bean
                        .getId())).getDownCurrentSize();
                adapter.totalSize = Integer
                        .valueOf(((RingTonesBean) adapter.downloadMap.get(bean.getId()))
                                .getSize());
                float percent = ((float) adapter.currentSize / (float) adapter.totalSize) * 100;
                StringBuffer remainder = new StringBuffer(Float.toString(percent));
                adapter.progressText = remainder.substring(0,
                        remainder.lastIndexOf(".") + 2).toString();
                holder.progressText.setText("暂停下载- " + adapter.progressText +"%");
                holder.progress.setProgress(adapter.currentSize,
                        adapter.totalSize);
                holder.loadPause
                        .setBackgroundResource(R.drawable.ringtones_load);
            }
        } else {
            // Nothing changes in the row when no account is logged in.
            AccountManager.getInstance().promptLogin();
        }
    }

    final NewRingToneAdapter adapter;
    final RingTonesBean bean;
    final NewRingToneViewHolder holder;
    final int position;
}
