/*
 * Item-click handler for TTTopicArticlesListView that opens the reader activity for the tapped
 * HomeTopBean. The class is looked up by name as AppConfig.mainActivity plus "ReaderActivity". The
 * intent carries article_id and, when the bean has at least one image, thumb_image with the first
 * image's URL.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;

class TopicArticlesItemClickListener implements AdapterView.OnItemClickListener {
    final TTTopicArticlesListView topicArticlesListView;

    TopicArticlesItemClickListener(TTTopicArticlesListView topicArticlesListView) {
        this.topicArticlesListView = topicArticlesListView;
    }

    /**
     * An article row opens the reader.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, final int postion, long arg3) {
        HomeTopBean bean = (HomeTopBean) arg0.getItemAtPosition(postion);
        // A null item at the clicked position is ignored.
        if (bean != null) {
            try {
                Intent intent = new Intent(topicArticlesListView.getContext(), Class
                        .forName(AppConfig.mainActivity + "ReaderActivity"));
                intent.putExtra("article_id", bean.getId());
                if (bean.getImages() != null && bean.getImages().length != 0) {
                    intent.putExtra("thumb_image", bean.getImages() != null && bean.getImages().length > 0 ? bean.getImages()[0].getImgUrl() : null);
                }
                topicArticlesListView.getContext().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
