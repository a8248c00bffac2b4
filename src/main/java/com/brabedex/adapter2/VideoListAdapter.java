/*
 * Shows a list of HomeTopBean videos with a 1-based index, title and formatted duration, drawing
 * the selected row's title in red. getBean both looks up a bean and, when found, makes it the
 * selected row and refreshes the list, so every successful lookup moves the highlight. setBeans
 * must run before appendBeans, which adds into the same list object setBeans was given.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.TimeFormatUtil;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private List beans;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any getBean call.
     */
    private int selectedPosition = 0;
    private HomeTopBean currentBean;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public HomeTopBean getBean(int position) {
        HomeTopBean bean = null;
        if (position >= 0 && beans != null && position < beans.size()) {
            bean = (HomeTopBean) beans.get(position);
        }
        // An out-of-range position returns null and keeps the previous selection.
        if (bean != null){
            selectedPosition = position;
            notifyDataSetChanged();
        }
        return bean;
    }

    public void setBeans(List beans) {
        // The list is kept by reference, not copied, so appendBeans also grows the caller's list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void appendBeans(List beans) {
        // Null or empty input is ignored; with no prior setBeans, this.beans is null and addAll
        // throws.
        if (beans != null && beans.size() > 0) {
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
            holder = new VideoViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.video_list_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.video_list_item_time);
            holder.positionView = (TextView) convertView.findViewById(R.id.video_list_item_position);
            holder.playView = (ImageView) convertView.findViewById(R.id.video_list_item_play);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        currentBean = (HomeTopBean) beans.get(position);
        holder.titleView.setText(currentBean.getTitle());
        // Example: position 4 shows "5".
        holder.positionView.setText((position + 1) + "");
        // The length string is parsed with parseIntSafe and passed to formatDuration as seconds.
        int second = CommonUtils.parseIntSafe(((HomeTopBean) beans.get(position)).getLength());
        String timeStr = TimeFormatUtil.formatDuration(second);
        holder.timeView.setText(timeStr);

        // Both branches set a color, because a recycled view would otherwise keep the red of a
        // previously selected row.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.top_title_red_color));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }
}
