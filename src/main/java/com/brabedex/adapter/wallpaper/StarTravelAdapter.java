/*
 * Shows travel entries month by month. Each row holds a month label and a non-scrolling grid of
 * that month's routes. Every getView call builds a new RouteGridAdapter from the month's routes
 * and sets it on the grid, so each bind also reloads the stored reminders.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.lib.R;

public class StarTravelAdapter extends BaseListAdapter {

    /**
     * Positions at or past getCount() give null rather than throwing.
     */
    public StarTraveBean getTravelBean(int postion) {
        if (postion < getCount()) {
            return (StarTraveBean) getItems().get(postion);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StarTravelViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new StarTravelViewHolder();
            convertView = getInflater().inflate(R.layout.star_trave_item, null);
            viewHolder.grid = (NoScrollGridView)convertView.findViewById(R.id.star_trave_item_grid);
            viewHolder.date = (TextView)convertView.findViewById(R.id.star_trave_item_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StarTravelViewHolder) convertView.getTag();
        }
              StarTraveBean holder = (StarTraveBean)getItems().get(position);
        viewHolder.date.setText(holder.getMonth());
        // A new RouteGridAdapter is made for each bind, so a recycled row's grid always shows the
        // current month's routes and reminder states.
        RouteGridAdapter adapter = new RouteGridAdapter(convertView.getContext());
        adapter.setItems(holder.getRoutes());
        viewHolder.grid.setAdapter(adapter);

        return convertView;
    }
}
