/*
 * Opens the single-topic screen for a tapped post, passing the post bean as the "data" extra. The
 * activity class is looked up by name, and if it is missing the tap only prints a stack trace.
 */
package com.brabedex.adapter.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;

class TopicDetailClickListener implements View.OnClickListener {

    final UGCContentAdapter adapter;
    final HomeTopBean       topic;

    TopicDetailClickListener(UGCContentAdapter adapter, HomeTopBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        try {
            // The class name is AppConfig.ugcActivity followed directly by "SingleTopicActivity",
            // so the prefix must already end with the package separator.
            intent = new Intent(
                    v.getContext(),
                    Class.forName(AppConfig.ugcActivity
                            + "SingleTopicActivity"));
            intent.putExtra("data", topic);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }
}
