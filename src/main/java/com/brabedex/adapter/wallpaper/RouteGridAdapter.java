/*
 * Shows one month's routes as grid cells that alternate between a left and a right layout by
 * position parity. Every cell has the same fixed image size. A cell shows the event title, the
 * formatted time followed by the place in a highlight colour, and a reminder button. The button's
 * look depends on whether the moment is still ahead and whether reminderMap, loaded once in the
 * constructor, holds the route id. Clicking a cell goes through RouteClickListener, and clicking
 * the button goes through ReminderClickListener.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevo.AlarmHelper;
import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtil;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.xingfan.lib.R;

import java.util.HashMap;

public class RouteGridAdapter extends BaseListAdapter {

    private int itemWidth;
    private int itemHeight;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Route ids that already have a reminder. It is read once, so reminders added later show only
     * in a newly built adapter.
     */
    HashMap reminderMap;

    public RouteGridAdapter(Context context) {

        // Each cell is half the screen wide and two thirds as tall as it is wide. A 1080-pixel
        // screen gives 540 by 360.
        itemWidth = ScreenUtil.screenWidth / 2;
        itemHeight = itemWidth * 2 / 3;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        reminderMap = AlarmHelper.loadReminders(context);
    }

    /**
     * hourTextView receives the holder's countText view, which serves as the reminder button.
     */
    private void bindRoute(ImageView img,
                           TextView titleView,
                           TextView dayView,
                           TextView hourTextView,
                           RoutesBean routesBean,
                           int postion) {

        // The default image is set first so a recycled cell does not show the previous route's
        // picture while ImageLoader fetches the new one.
        img.setImageResource(R.drawable.bg_home_photo_default);
        titleView.setText(routesBean.getEvent());
        String temp = routesBean.getPlace();

        String text = DateUtil.formatTimestamp(routesBean.getMoment(),1)
                + temp;

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#6bced4"));
        // The span covers the last temp.length() characters, which is exactly the place appended
        // after the formatted time.
        style.setSpan(foregroundSpan, text.length() - temp.length(), text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        dayView.setText(style);

        // A future moment shows "reminded" on red or "remind" on green. A past moment shows
        // "expired" on grey.
        if(DateUtil.isFuture(routesBean.getMoment())){
            if(reminderMap.containsKey(routesBean.getId())){
                hourTextView.setBackgroundResource(R.drawable.home_btn_red_tip_style);
                hourTextView.setText("已提醒");
            }else{
                hourTextView.setBackgroundResource(R.drawable.home_btn_green_style);
                hourTextView.setText("提醒");
            }
        }else{
            hourTextView.setBackgroundResource(R.drawable.home_btn_gray_tip_style);
            hourTextView.setText("已过期");
        }

        hourTextView.setOnClickListener(new ReminderClickListener(this, postion));

        ImageLoader.displayImage(img, routesBean.getIcon_url());

    }

    /**
     * The left and right layouts have identical field sets but separate holder classes, so each
     * cell's tag type matches its layout.
     */
    private class PhotoViewHolder {
        ImageView image;
        TextView dateText;
        TextView countText;
        TextView titleText;
    }

    private class PhotoViewHolderAlt {
        ImageView image;
        TextView   dateText;
        TextView countText;
        TextView titleText;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the left layout and odd positions the right one. Because the list
        // recycles views by this type, a convertView always carries the holder matching its type.
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        if (null == convertView) {
            PhotoViewHolder viewHolder;
            PhotoViewHolderAlt viewHolderAlt;
            switch (type) {
                case 0:
                    viewHolder = new PhotoViewHolder();
                    convertView = getInflater().inflate(R.layout.star_trave_grid_left_item, null);
                    viewHolder.image = (ImageView)convertView.findViewById(R.id.star_trave_grid_left_item_img);
                    viewHolder.image.setLayoutParams(itemLayoutParams);
                    viewHolder.dateText = (TextView)convertView.findViewById(R.id.star_trave_grid_left_item_tv_date);
                    viewHolder.titleText = (TextView)convertView.findViewById(R.id.star_trave_grid_left_item_content);
                    viewHolder.countText=(TextView)convertView.findViewById(R.id.star_trave_grid_left_item_tip);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    viewHolderAlt = new PhotoViewHolderAlt();
                    convertView = getInflater().inflate(R.layout.star_trave_grid_right_item, null);
                    viewHolderAlt.image = (ImageView)convertView.findViewById(R.id.star_trave_grid_right_item_img);
                    viewHolderAlt.image.setLayoutParams(itemLayoutParams);
                    viewHolderAlt.dateText = (TextView)convertView.findViewById(R.id.star_trave_grid_right_item_tv_date);
                    viewHolderAlt.titleText = (TextView)convertView.findViewById(R.id.star_trave_grid_right_item_content);
                    viewHolderAlt.countText=(TextView)convertView.findViewById(R.id.star_trave_grid_right_item_tip);
                    convertView.setTag(viewHolderAlt);
                    break;
            }
        }

        // Binding runs for fresh and recycled cells alike, with the holder taken back from the
        // tag.
        RoutesBean routesBean = (RoutesBean)getItems().get(position);
        switch (type) {
            case 0:
                PhotoViewHolder viewHolder = (PhotoViewHolder) convertView.getTag();
                bindRoute(viewHolder.image,viewHolder.titleText,viewHolder.dateText,viewHolder.countText, routesBean,position);
                break;

            case 1:
                PhotoViewHolderAlt viewHolderAlt = (PhotoViewHolderAlt) convertView.getTag();
                bindRoute(viewHolderAlt.image,viewHolderAlt.titleText,viewHolderAlt.dateText,viewHolderAlt.countText, routesBean,position);
                break;
        }
        // New listeners on each bind tie a recycled cell to its current position.
        convertView.setOnClickListener(new RouteClickListener(this, position));

        return convertView;
    }

}
