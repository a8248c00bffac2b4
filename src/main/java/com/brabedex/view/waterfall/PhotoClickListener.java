package com.brabedex.view.waterfall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;

/**
 * Opens a photo post of the waterfall (extras "id" and "title").
 */
class PhotoClickListener implements View.OnClickListener {
	private final Activity activity;
	private final HomeTopBean bean;

	PhotoClickListener(Activity activity, HomeTopBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(activity, Class.forName(AppConfig.mainActivity + "HomePhotoActivity"));
			intent.putExtra("id", bean.getId());
			intent.putExtra("title", bean.getTitle());
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
