/*
 * Toggles an alarm reminder for the first route of the owning TopicListAdapter when its button is
 * tapped, and only while the route's moment is in the future. The owner's reminders map, keyed by
 * route id, records the alarms that are set. The tapped view, which must be a TextView, switches
 * its style and label to match.
 */
package com.brabedex.adapter2;

import android.view.View;
import android.widget.TextView;

import com.beldevo.AlarmHelper;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.util.DateUtil;
import com.brabedex.xingfan.lib.R;

class ReminderClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    
    ReminderClickListener(TopicListAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        RoutesBean route = (RoutesBean) owner.routes.get(0);
        boolean enabled = DateUtil.isFuture(route.getMoment());
        // Past moments leave the alarm, the map and the button unchanged.
        if(enabled){
            if(owner.reminders.containsKey(route.getId())){
                AlarmHelper.cancelAlarm(owner.context, route.getId());
                owner.reminders.remove(route.getId());
                v.setBackgroundResource(R.drawable.home_btn_green_style);
                ((TextView)v).setText("提醒");
            }else{
                AlarmHelper.setAlarm(owner.context, route);
                owner.reminders.put(route.getId(), route.getId());
                v.setBackgroundResource(R.drawable.home_btn_red_tip_style);
                ((TextView)v).setText("已提醒");
            }
        }
    }
}
