/*
 * Lists HomeTopBean sections, showing each title followed by its 1-based position in parentheses.
 * Data lives in items2: replaceItems swaps the whole list and invalidates the view, appendItems2
 * adds to the end and refreshes, and getBean gives bounds-checked access. Both mutators are
 * synchronized on the adapter, while getView reads items2 without locking.
 */
package com.brabedex.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

public class NovelSectionAdapter extends BaseListAdapter {

    public List items2;
    private LayoutInflater inflater3;
    private Context context;

    protected ImageLoader imageLoader = null;

    private HomeTopBean currentBean;


    public HomeTopBean getBean(int position) {
        HomeTopBean bean = null;
        // Returns null for a negative index, a null list or an index at or past the end.
        if (position >= 0 && items2 != null && position < items2.size()) {
            bean = (HomeTopBean) items2.get(position);
        }
        return bean;
    }

    public NovelSectionAdapter(Context context) {
        this.context = context;
        this.inflater3 = LayoutInflater.from(context);
        items2 = new ArrayList<HomeTopBean>();

    }

    @Override
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            // A null argument is ignored rather than clearing the header.
            this.headerView = headerView;
            editable = true;
            notifyDataSetChanged();
        }
    }

    public synchronized void replaceItems(List newItems) {
        // newItems must be non-null, as ArrayList.addAll throws on null; the old entries are
        // cleared before the new ones are copied in.
        items2.clear();
        items2.addAll(newItems);
        notifyDataSetInvalidated();
    }

    public synchronized void appendItems2(List newItems) {
        items2.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items2 != null ? items2.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionHolder holder = null;
        if (convertView == null) {
            convertView = inflater3.inflate(R.layout.item_section_novel, null);
            holder = new SectionHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_section_novel_title);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        // Example: position 2 with title "Intro" shows "Intro(3)". currentBean ends up holding the
        // last bean bound.
        currentBean = (HomeTopBean) items2.get(position);
        holder.titleView.setText(currentBean.getTitle() + "(" + (position + 1) + ")");
        return convertView;
    }

}
