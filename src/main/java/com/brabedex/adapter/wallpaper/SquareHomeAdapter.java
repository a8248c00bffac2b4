package com.brabedex.adapter.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.square.SquareBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.lib.R;

/**
 * Shows square entries as rows with a logo loaded by ImageLoader and a name, each taken from the
 * SquareBean at the row's position. Child views are cached in a SquareHomeViewHolder stored as the
 * row's tag, so they are looked up only when a row is first inflated.
 */
public class SquareHomeAdapter extends BaseListAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareHomeViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.square_home_item, null);
            viewHolder = new SquareHomeViewHolder();
            viewHolder.logo = (ImageView)convertView.findViewById(R.id.square_home_item_log);
            viewHolder.name = (TextView)convertView.findViewById(R.id.square_home_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SquareHomeViewHolder)convertView.getTag();
        }
        SquareBean homeBean = (SquareBean)getItems().get(position);
        ImageLoader.displayImage(viewHolder.logo, homeBean.getIcon());
        viewHolder.name.setText(homeBean.getName());

        return convertView;
    }

}
