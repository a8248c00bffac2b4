/*
 * Opens the topic photo viewer at a given page, handing it the adapter's whole dataList as the
 * "data" extra.
 */
package com.brabedex.adapter.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.lib.activity.ugc.TopicPhotosActivity;

class TopicPhotoClickListener implements View.OnClickListener {
    final UGCContentAdapter adapter;
    final int               pageIndex;

    TopicPhotoClickListener(UGCContentAdapter adapter, int pageIndex) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), TopicPhotosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", adapter.dataList);
        // pageIndex is zero-based: UGCContentAdapter sets it to the image's imgIdx minus one, so
        // an imgIdx of "3" opens page 2.
        intent.putExtra("page_index", pageIndex);
        v.getContext().startActivity(intent);
    }
}
