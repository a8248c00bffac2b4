/*
 * Opens the reader screen for the tapped row of a HomeInformationListView, passing the article id
 * and the first image URL as extras.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;

class HomeInformationItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeInformationListView listView;
	
	HomeInformationItemClickListener(HomeInformationListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the clicked position, so tapping position 3 reads
		// topic 2; a null topic opens nothing.
		HomeTopBean topBean = listView.adapter.getTopicAt(position - 1);
		if (topBean != null) {
			try {
				// The class name is AppConfig.mainActivity plus "ReaderActivity"; a failed lookup
				// only prints the stack trace.
				Intent intent = new Intent(listView.getContext(), Class
						.forName(AppConfig.mainActivity + "ReaderActivity"));
				// 去阅读页面
				intent.putExtra("article_id", topBean.getId());
				intent.putExtra("thumb_image",
						topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
				listView.getContext().startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

}
