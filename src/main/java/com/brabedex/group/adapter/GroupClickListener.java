/*
 * Opens the single-group screen for the group captured at bind time, passing it as the "group"
 * extra. The activity class is found by name from AppConfig.mainActivity plus GroupSingleActivity;
 * if that lookup fails, the trace is printed and nothing opens.
 */
package com.brabedex.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.AppConfig;

class GroupClickListener implements View.OnClickListener {
    final CircleGroupAdapter adapter;
    final Context context;
    final GroupInfoBean group;
    
    GroupClickListener(CircleGroupAdapter adapter, Context context, GroupInfoBean group) {
        this.adapter = adapter;
        this.context = context;
        this.group = group;
    }
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
            intent.putExtra("group", group);
            // NEW_TASK lets the start succeed from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
