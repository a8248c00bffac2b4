/*
 * Opens a video screen for a tapped HomeVideoListView row, chosen by the row's object_type. Type 5
 * goes to the object video screen with id and description; any other value goes to the single
 * video screen, which also gets the whole bean.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;

class HomeVideoItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeVideoListView listView;
	
	HomeVideoItemClickListener(HomeVideoListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one, and a null bean opens nothing.
		HomeTopBean bean = listView.adapter.getTopic(position - 1);
		if (bean != null) {
			if (CommonUtils.parseIntSafe(bean.getObject_type()) == 5) {
				try {
					Intent intent = new Intent(listView.getContext(), Class
							.forName(AppConfig.mainActivity
									+ "VideoViewObjectActivity"));
					intent.putExtra("videoId", bean.getId());
					intent.putExtra("des", bean.getDes());
					// NEW_TASK is set on both branches so the start succeeds from a non-Activity
					// context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					listView.getContext().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Any object_type whose parsed value is not 5, such as "3", lands here.
					Intent intent = new Intent(listView.getContext(), Class
							.forName(AppConfig.mainActivity
									+ "SingleVideoActivity"));
					intent.putExtra("videoId", bean.getId());
					intent.putExtra("des", bean.getDes());
					intent.putExtra("data", bean);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					listView.getContext().startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
