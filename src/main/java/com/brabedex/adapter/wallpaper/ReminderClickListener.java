/*
 * Turns a route item's reminder on or off when its button is tapped, but only while the item's
 * moment is still in the future. adapter.reminderMap records which item ids have a reminder, and
 * the button's background and label switch to match each state.
 */
package com.brabedex.adapter.wallpaper;

import android.view.View;
import android.widget.TextView;

import com.beldevo.AlarmHelper;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtil;
import com.brabedex.xingfan.lib.R;

class ReminderClickListener implements View.OnClickListener {

    final RouteGridAdapter adapter;
    final int              position;

    ReminderClickListener(RouteGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //============================预约点击===========================//
        RoutesBean item = (RoutesBean) adapter.getItems().get(position);
        if (DateUtil.isFuture(item.getMoment())) {
            // Whether the id is in the map decides the direction: if present, the alarm and the
            // entry are removed; if absent, both are added. Past items get no change at all.
            if (adapter.reminderMap.containsKey(item.getId())) {
                AlarmHelper.removeReminder(v.getContext(), item.getId());
                adapter.reminderMap.remove(item.getId());
                v.setBackgroundResource(R.drawable.home_btn_green_style);
                ((TextView) v).setText("提醒");
            } else {
                AlarmHelper.addReminder(v.getContext(), item);
                // The id is stored as both key and value; only the key is checked.
                adapter.reminderMap.put(item.getId(), item.getId());
                v.setBackgroundResource(R.drawable.home_btn_red_tip_style);
                ((TextView) v).setText("已提醒");
            }
        }

    }
}
