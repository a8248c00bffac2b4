/*
 * Opens the SNS details screen with the URL and name of one child item, found through the
 * adapter's groups by group and child position. It behaves the same as a click on the whole child
 * row.
 */
package com.brabedex.adapter.wallpaper;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.square.SNSDataBean;

class SNSChildSureListener implements View.OnClickListener {

    SNSChildSureListener(final SNSExpandableAdapter adapter, final int groupPosition, final int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void onClick(View v) {
        // Each click looks the item up again, so the result depends on the adapter's groups list
        // at click time.
        Intent intent = new Intent(adapter.context, com.brabedex.xingfan.lib.activity.square.SNSDetailsActivity.class);
        intent.putExtra(com.brabedex.xingfan.lib.activity.square.SNSDetailsActivity.URL_KEY , ((SNSDataBean)adapter.groups.get(groupPosition )).getSns().get(childPosition).getUrl());
        intent.putExtra(com.brabedex.xingfan.lib.activity.square.SNSDetailsActivity.TITLE_KEY , ((SNSDataBean)adapter.groups.get(groupPosition )).getSns().get(childPosition).getName());
        // A new task is requested because the adapter's context is not known to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent); 
    }

    final SNSExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
}
