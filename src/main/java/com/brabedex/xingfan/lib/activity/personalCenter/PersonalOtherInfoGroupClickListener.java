/*
 * Opens the activity named by AppConfig.mainActivity plus "GroupSingleActivity" for the tapped
 * group tag, passing the group bean in the "group" extra.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.AppConfig;

class PersonalOtherInfoGroupClickListener implements View.OnClickListener {
    final PersonalOtherInfoActivity activity;
    final GroupInfoBean group;
    
    PersonalOtherInfoGroupClickListener(
            PersonalOtherInfoActivity activity, GroupInfoBean group) {
        this.activity = activity;
        this.group = group;
    }
    
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(
                    activity,
                    Class.forName(AppConfig.mainActivity
                            + "GroupSingleActivity"));
            intent.putExtra("group", group);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        
    }
}
