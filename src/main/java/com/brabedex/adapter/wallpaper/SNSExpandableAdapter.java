/*
 * Feeds an expandable list in which each group is an SNSDataBean and its children are the SNS
 * entries returned by getSns(). Group rows show a name, an icon and an expand indicator. Child
 * rows show a name and an icon. Clicking a child row, or its confirm button, opens the details
 * screen through the two click listeners. Those listeners read groups and context straight from
 * this adapter.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.SNSBean;
import com.brabedex.beans.square.SNSDataBean;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class SNSExpandableAdapter extends BaseExpandableListAdapter{

    /**
     * Each element is cast to SNSDataBean; any other type throws ClassCastException.
     */
    List groups;
    Context context;

    public SNSExpandableAdapter(Context context, List groupInfo)
    {
        this.context = context;
        this.groups = groupInfo;
    }
    public Object getChild(int groupPosition, int childPosition)
    {
            // Returns the SNS entry at childPosition within the group's getSns() list.
            return ((SNSDataBean)groups.get(groupPosition)).getSns().get(childPosition);
    }
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // A recycled child view carries its SNSChildViewHolder as its tag, so findViewById runs
        // only when the view is first inflated.
        SNSChildViewHolder holder;
        if(convertView==null){
           holder = new SNSChildViewHolder();
           convertView = LayoutInflater.from(context).inflate(R.layout.sns_expadable_child_item, null);
           holder.icon = (ImageView)convertView.findViewById(R.id.sns_expadable_child_item_img);
           holder.title = (TextView)convertView.findViewById(R.id.sns_expadable_child_item_title);
           holder.sureButton = (TextView)convertView.findViewById(R.id.sns_expadable_child_item_sure);
           convertView.setTag(holder);
        }else{
           holder = (SNSChildViewHolder)convertView.getTag();
        }
        holder.title.setText(((SNSDataBean)groups.get(groupPosition)).getSns().get(childPosition).getName());
        ImageLoader.displayImage(holder.icon,((SNSDataBean)groups.get(groupPosition)).getSns().get(childPosition).getIcon());
        // New listeners on each bind tie a recycled child row and its button to the positions it
        // shows now.
        convertView.setOnClickListener(new SNSChildClickListener(this, groupPosition, childPosition));
        holder.sureButton.setOnClickListener(new SNSChildSureListener(this, groupPosition, childPosition));
        return convertView;
    }
    public int getChildrenCount(int groupPosition)
    {
        return ((SNSDataBean)groups.get(groupPosition)).getSns().size();
    }
    /**
     * Returns the group's child list, not the SNSDataBean itself.
     */
    public Object getGroup(int groupPosition)
    {
        return ((SNSDataBean)groups.get(groupPosition)).getSns();
    }
    public int getGroupCount()
    {
        return groups.size();
    }
    /**
     * Ids are the positions themselves, and child ids in getChildId are counted the same way.
     */
    public long getGroupId(int groupPosition) 
    {
        return groupPosition;
    }
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        SNSGroupViewHolder holder;  
        if(convertView==null){
             holder = new SNSGroupViewHolder();
             convertView = LayoutInflater.from(context).inflate(R.layout.sns_expadable_group_item, null);
             holder.title = (TextView)convertView.findViewById(R.id.sns_expadable_group_item_title);
             holder.icon = (ImageView)convertView.findViewById(R.id.sns_expadable_group_item_img);
             holder.indicator = (ImageView)convertView.findViewById(R.id.sns_expadable_group_item_indicator);
             convertView.setTag(holder);
          }else{  
             holder = (SNSGroupViewHolder)convertView.getTag();  
          }  
        // The indicator is set on every bind because a recycled group row may come from a group
        // whose expanded state differs.
        if(isExpanded){
            holder.indicator.setImageResource(R.drawable.img_sns_below_icon);
        }else{
            holder.indicator.setImageResource(R.drawable.img_sns_right_icon);
        }
              holder.title.setText(((SNSDataBean)groups.get(groupPosition)).getName());
              ImageLoader.displayImage(holder.icon, ((SNSDataBean)groups.get(groupPosition)).getIcon());
              return convertView;
    }
    public boolean hasStableIds() {
        return true;
    }
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
