/*
 * Hands the tapped video's HomeTopBean to TTVideoListView's callBack, if one is set. The position
 * is shifted down by one before the adapter lookup, so position 3 fetches bean 2.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final TTVideoListView videoListView;

    VideoListItemClickListener(TTVideoListView videoListView) {
        this.videoListView = videoListView;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
        HomeTopBean bean = videoListView.adapter.getBean(postion - 1);
        if (videoListView.callBack != null) {
            videoListView.callBack.onItemClick(bean);
        }
    }
}
