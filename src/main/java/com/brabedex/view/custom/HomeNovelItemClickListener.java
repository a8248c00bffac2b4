/*
 * Opens NovelObjectActivity for the tapped HomeNovelListView row, passing id, title, description
 * and an image URL.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.lib.activity.NovelObjectActivity;

class HomeNovelItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeNovelListView listView;
	
	HomeNovelItemClickListener(HomeNovelListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one, and the bean at that index is used directly, so
		// it must exist.
		HomeTopBean bean = listView.adapter.getTopic(position - 1);

		// The URL stays an empty string rather than null when the bean has no images; otherwise it
		// is the first image's URL.
		String imageUrl = "";
		if (bean.getImages() != null && bean.getImages().length > 0) {
			imageUrl = bean.getImages()[0].getImgUrl();
		}
		Intent intent = new Intent(listView.getContext(), NovelObjectActivity.class);
		intent.putExtra("articleId", bean.getId());
		intent.putExtra("title", bean.getTitle());
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("des", bean.getDes());
		listView.getContext().startActivity(intent);

	}

}
