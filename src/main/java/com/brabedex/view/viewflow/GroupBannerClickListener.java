/*
 * Opens the group screen for a tapped banner and hands over the group item as a Serializable
 * extra.
 */
package com.brabedex.view.viewflow;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppConfig;

import java.io.Serializable;

class GroupBannerClickListener implements View.OnClickListener {
    final GroupBannerAdapter adapter;
    final int position;

    GroupBannerClickListener(GroupBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The target class is looked up by name at runtime. If it is not found, the stack
            // trace is printed and nothing is started.
            Intent intent = new Intent(this.adapter.context, Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
            // Folds the raw adapter position onto the list the same way getItem does. The item
            // must be Serializable, or the cast throws.
            intent.putExtra("group", (Serializable) this.adapter.items.get(this.position % this.adapter.items.size()));
            // needed when the context is not an Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
