/*
 * Shows GroupInfoBean circle groups as group_component_circle_top rows. getView inflates a row and
 * stores its CircleGroupHolder tag only when no view is given. bindView then fills every row, new
 * or recycled, with the group's texts, logo, circle style, background and a click handler.
 */
package com.brabedex.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.CircleStyle;
import com.brabedex.util.CommonUtils;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.lib.R;

/**
 * 
 * 类说明：圈子群列表
 */
public class CircleGroupAdapter extends BaseListAdapter {
    /**
     * Color index used for the background of every row, unlike the per-row circle-name style,
     * which comes from each group's community type.
     */
    int circleColorIndex;
    public CircleGroupAdapter(int circleColorIndex) {
        this.circleColorIndex = circleColorIndex;
    }

    private void bindView(View v, int position) {
        final GroupInfoBean group = (GroupInfoBean) getItem(position);
        final Context context = v.getContext();
        
        // A new listener is made on every bind, so a recycled row opens the group it now shows
        // rather than the one from its first bind.
        v.setOnClickListener(new GroupClickListener(this, context, group));
        
        CircleGroupHolder holder = (CircleGroupHolder) v.getTag();
        // community_type goes through CommonUtils.parseIntSafe before it chooses the circle-name
        // style.
        int colorIndex = CommonUtils.parseIntSafe(group.getCommunity_type());
        CircleStyle.applyCircleStyle(holder.circleNameText, colorIndex);

        holder.nameText.setText(group.getName());
        holder.introText.setText(group.getIntroduce());
        holder.masterNameText.setText("圈主:" + group.getMaster_name());
        
        holder.memberCountText.setText("成员:" + group.getMember_counts());
        holder.logImage.setURL(group.getIcon_url());
        v.setBackgroundColor(CircleStyle.getCircleColor(circleColorIndex));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            CircleGroupHolder holder = new CircleGroupHolder();
            
            v = getInflater().inflate(R.layout.group_component_circle_top, null);
            
            holder.nameText          = (TextView) v.findViewById(R.id.group_component_circle_top_name);
            holder.introText         = (TextView) v.findViewById(R.id.group_component_circle_top_introduce);
            holder.masterNameText    = (TextView) v.findViewById(R.id.group_component_circle_top_mastor_name);
            holder.memberCountText   = (TextView) v.findViewById(R.id.group_component_circle_top_mumbers);
            holder.circleNameText    = (TextView) v.findViewById(R.id.group_component_circle_top_circlename);
            holder.logImage          = (NetworkImageView) v.findViewById(R.id.group_component_circle_top_log);
            
            // The tag has to be set before bindView, which reads the holder back from it.
            v.setTag(holder);
        }
        
        bindView(v, position);
        return v;
    }
}
