package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class TopicArticlesItemClickListener implements AdapterView.OnItemClickListener {
    final TTTopicArticlesListView topicArticlesListView;

    TopicArticlesItemClickListener(TTTopicArticlesListView topicArticlesListView) {
        this.topicArticlesListView = topicArticlesListView;
    }

    /**
     * Item clicks are accepted and do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, final int postion, long arg3) {

    }
}
