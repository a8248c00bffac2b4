/*
 * Shows a list of ringtones with a download button, a progress bar and a status text per row. Each
 * row's look comes from three sources: the shared per-id download map, adapter-wide fields holding
 * the last computed progress and pause state, and completedFlags, which refreshDownloadStates
 * fills from the RingtoneStore. A click on a row's button goes to RingDownloadClickListener. That
 * listener changes the same adapter fields, starts or stops RingTonesService through
 * serviceIntent, and reports the new state through the listener set with setListener.
 * refreshDownloadStates must run before any row that falls to the completed-or-idle branch is
 * drawn.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.view.square.DiaoBao_ProgressBar;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewRingToneAdapter extends BaseAdapter {

    Context context;

    public void setListener(RingDownloadListener listener) {
        this.listener = listener;
    }

    RingDownloadListener listener;

    private com.brabedex.util.media.ring.RingtoneStore downloader;
    private List ringtones;
    Intent serviceIntent;
    // shared download state, keyed by ringtone id
    Map downloadMap = WeMediaApplication.cache;
    /**
     * Set by RingDownloadClickListener to 1 after a start click and to 3 after a pause click.
     * bindView shows a row as paused only when this is 3 and the row's id equals currentId.
     */
    int downloadState;
    /**
     * currentSize, totalSize and progressText hold the progress of whichever row was computed
     * last, and all rows share them. A paused row is redrawn from these values as they were last
     * written.
     */
    int currentSize;
    int totalSize;
    String progressText;
    int mode = 0;
    // id of the ringtone whose download was paused
    String currentId = "";
    /**
     * One download status per list position, appended in list order by refreshDownloadStates.
     * bindView treats status 1 as a finished download.
     */
    private List completedFlags = new ArrayList();

    public NewRingToneAdapter(Context context, List ringtones) {
        progressText = "0.0";
        this.context = context;
        this.ringtones = ringtones;
        downloader = new com.brabedex.util.media.ring.RingtoneStore(context);
        this.serviceIntent = new Intent(context,
                com.brabedex.services.square.RingTonesService.class);
    }

    /**
     * The whole part is megabytes. The digits after the point are the first two digits of the
     * leftover kilobytes. For example, 3,500,000 bytes is 3417 KB, which gives 3 MB and 345 KB,
     * shown as "3.34 MB". Zero or negative sizes give "0.0 MB".
     */
    private String formatSize(long size) {
        StringBuffer whole = new StringBuffer(Long.toString(size > 0 ? (size / 1024 / 1024):0));
        StringBuffer remainder = new StringBuffer(Long.toString(size > 0 ? (size / 1024 % 1024):0));
        if (remainder.length() > 2) {
            remainder = remainder.delete(2, remainder.length());
        }
        return whole.append(".").append(remainder).toString() + " MB";
    }

    /**
     * Tags made from the ringtone id plus a different suffix mark the progress bar, button and
     * status text of one ringtone apart from each other.
     */
    private void bindView(View v, int position, ViewGroup parent) {
        NewRingToneViewHolder holder = (NewRingToneViewHolder)v.getTag();
        RingTonesBean bean = (RingTonesBean) ringtones.get(position);
        if (bean != null) {
            holder.progress.setTag(bean.getId() + "pb");
            holder.loadPause.setTag(bean.getId() + "img");
            holder.progressText.setTag(bean.getId() + "loadper");
            holder.title.setText(bean.getName());
            holder.progress.setVisibility(View.VISIBLE);
            // State 1 in the shared map means the download is running. The row shows the live
            // percentage and the pause icon.
            if (((RingTonesBean) downloadMap.get(bean.getId())).getDownState() == 1) {
                currentSize = ((RingTonesBean) downloadMap.get(bean.getId()))
                        .getDownCurrentSize();
                totalSize = Integer
                        .valueOf(((RingTonesBean) downloadMap.get(bean.getId()))
                                .getSize());
                // The percentage string is cut to one digit after the point. For example, 1 of 3
                // bytes gives 33.333332, shown as "33.3".
                float percent = ((float) currentSize / (float) totalSize) * 100;
                StringBuffer remainder = new StringBuffer(Float.toString(percent));
                progressText = remainder.substring(0,
                        remainder.lastIndexOf(".") + 2).toString();
                holder.progressText.setText("正在下载- " + progressText +"%");
                holder.progress.setProgress(currentSize, totalSize);
                holder.loadPause
                        .setBackgroundResource(R.drawable.ringtones_pause);
            } else {
                // Only the ringtone last paused through the click listener gets the paused text.
                // It reuses the adapter-wide progress values rather than reading them again from
                // the map.
                if (currentId.equalsIgnoreCase(bean.getId())
                        && downloadState == 3) {
                    holder.progressText.setText("暂停下载- " + progressText +"%");
                    holder.progress.setProgress(currentSize, totalSize);
                    holder.loadPause
                            .setBackgroundResource(R.drawable.ringtones_load);
                } else {
                    // This needs refreshDownloadStates to have added an entry for this position. A
                    // finished ringtone hides its bar, and any other status shows the file size
                    // with an empty bar.
                    int flag = (Integer) completedFlags.get(position);
                    if (flag == 1) {
                        holder.progressText.setText("已完成");
                        holder.progress.setVisibility(View.INVISIBLE);
                        holder.loadPause
                                .setBackgroundResource(R.drawable.ringtones_load_scuccess);
                    } else {
                        holder.progressText.setText(formatSize(Long.valueOf(bean.getSize())));
                        holder.progress.setProgress(0, 0);
                        holder.loadPause
                                .setBackgroundResource(R.drawable.ringtones_load);
                    }
                }
            }
            // New listeners are made on every bind, so a recycled row always acts on the bean and
            // position it currently shows.
            holder.share.setOnClickListener(new RingShareClickListener(this));
            holder.loadPause.setOnClickListener(new RingDownloadClickListener(this, bean, holder, position));
        }
    }

    /**
     * Asks the RingtoneStore for the status of each ringtone's path, appends the results to
     * completedFlags in list order, and then redraws the list.
     */
    public void refreshDownloadStates() {
        if (downloader != null) {
            for (int i = 0; i < ringtones.size(); i++) {
                int state = downloader.getDownloadStatus(((RingTonesBean) ringtones.get(i)).getPath(), 0);
                completedFlags.add(state);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ringtones.size();
    }

    /**
     * Returns the position itself, not the RingTonesBean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. Its child views are cached
        // in a NewRingToneViewHolder stored as the view's tag, which bindView reads back.
        if (convertView == null) {
            NewRingToneViewHolder holder = new NewRingToneViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ringtones_viewpage_new_listitem,
                    null);
            holder.title = (TextView)convertView.findViewById(R.id.ring_new_name);
            holder.progressText = (TextView)convertView.findViewById(R.id.ring_new_size_loading_progress_text);
            holder.share = (ImageView)convertView.findViewById(R.id.ring_new_share);
            holder.loadPause = (ImageView)convertView.findViewById(R.id.ring_new_load_pause_imgbtn);
            holder.progress = (DiaoBao_ProgressBar)convertView.findViewById(R.id.ring_new_download_progress);
            convertView.setTag(holder);
        } else {
            NewRingToneViewHolder holder = (NewRingToneViewHolder)convertView
                    .getTag();
        }
        bindView(convertView, position, parent);
        return convertView;
    }
}
