/*
 * Supplies banner views for a looping list of GroupInfoBean items: positions run up to
 * Integer.MAX_VALUE, and each is folded onto the real list with position % size. getView inflates
 * or reuses a row, loads the group's banner image and attaches a GroupBannerClickListener with the
 * raw position. The listener folds that position the same way when tapped.
 */
package com.brabedex.view.viewflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class GroupBannerAdapter extends BaseAdapter {
    Context context;
    List items;
    private LayoutInflater inflater;

    public GroupBannerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Effectively endless so the banner can loop.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-empty list, because the modulo divides by its size. With 3 items, position 7
        // returns item 7 % 3 = 1.
        return this.items.get(position % this.items.size());
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupBannerViewHolder holder;
        // Inflates only when no recycled view is given. The holder is stored as the tag, so reused
        // views skip the findViewById lookups.
        if (convertView == null) {
            holder = new GroupBannerViewHolder();
            convertView = this.inflater.inflate(R.layout.pager_news_channel_list_header, (ViewGroup) null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pager_main_tab_news_header_banner);
            holder.title = (TextView) convertView.findViewById(R.id.tv_pager_main_tab_news_header_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupBannerViewHolder) convertView.getTag();
        }
        // Binding and the click listener are skipped for a null or empty list, so the view keeps
        // whatever it showed before.
        if (!(this.items == null || (this.items != null && this.items.size() == 0))) {
            // Only negative positions fail this range check, since Java's remainder keeps the
            // sign, e.g. -1 % 3 = -1.
            if (position % this.items.size() >= 0 && position % this.items.size() < this.items.size()) {
                ImageLoader.display(holder.image, ((GroupInfoBean) this.items.get(position % this.items.size())).getBanner_img());
            }
            // A new listener is set on each bind, so a recycled view opens the item it now shows.
            convertView.setOnClickListener(new GroupBannerClickListener(this, position));
            LogUtil.logInfo("44444444444444444");
        }
        return convertView;
    }
}
