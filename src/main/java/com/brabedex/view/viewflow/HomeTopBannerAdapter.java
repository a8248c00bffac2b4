/*
 * Supplies looping banner views for HomeTopBean items: positions up to Integer.MAX_VALUE map onto
 * the list with position % size. getView reuses or inflates a row and shows the item's title and
 * its first image, or a default drawable. It then attaches a HomeTopClickListener with the raw
 * position, and that listener routes the tap by the item's object type.
 */
package com.brabedex.view.viewflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class HomeTopBannerAdapter extends BaseAdapter {
    Context context;
    List items;
    private LayoutInflater inflater;

    public HomeTopBannerAdapter(Context context, List items) {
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
        // Requires a non-empty list. With 4 items, position 10 returns item 10 % 4 = 2.
        return this.items.get(position % this.items.size());
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeTopViewHolder holder;
        // The holder stored as the tag lets recycled rows skip the view lookups.
        if (convertView == null) {
            holder = new HomeTopViewHolder();
            convertView = this.inflater.inflate(R.layout.pager_news_channel_list_header, (ViewGroup) null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pager_main_tab_news_header_banner);
            holder.title = (TextView) convertView.findViewById(R.id.tv_pager_main_tab_news_header_title);
            convertView.setTag(holder);
        } else {
            holder = (HomeTopViewHolder) convertView.getTag();
        }
        // Binding and the click listener are skipped for a null or empty list.
        if (this.items != null && (this.items == null || this.items.size() != 0)) {
            // Only negative positions fail this check, since Java's remainder keeps the sign, e.g.
            // -2 % 4 = -2.
            if (position % this.items.size() >= 0 && position % this.items.size() < this.items.size()) {
                HomeTopBean bean = (HomeTopBean) this.items.get(position % this.items.size());
                holder.title.setText(bean.getTitle());
                if (bean.getImages() != null && bean.getImages().length > 0) {
                    ImageLoader.display(holder.image, ((HomeTopBean) this.items.get(position % this.items.size())).getImages()[0].getImgUrl());
                } else {
                    // Falls back to the default drawable when there are no images, which also
                    // replaces a picture left over in a recycled row.
                    holder.image.setImageResource(R.drawable.bg_home_object_default);
                }
            }
            // Set on every bind, so a recycled row opens the item it now shows.
            convertView.setOnClickListener(new HomeTopClickListener(this, position));
            LogUtil.logInfo("44444444444444444");
        }
        return convertView;
    }
}
