/*
 * Opens the novel section detail screen for a tapped HomeSectionNovelListView row, passing only
 * the article id.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppConfig;

class HomeSectionNovelItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeSectionNovelListView listView;
	
	HomeSectionNovelItemClickListener(HomeSectionNovelListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// This list's adapter index is position minus two, so position 5 reads bean 3. A null bean
		// opens nothing.
		HomeTopBean bean = listView.adapter.getBean(position - 2);
		if (bean != null) {
			try {
				// The class is loaded by name from AppConfig.mainActivity, and a failure only
				// prints the trace.
				Intent intent = new Intent(listView.getContext(), Class
						.forName(AppConfig.mainActivity
								+ "NovelSectionDetailsActivity"));
				intent.putExtra("article_id", bean.getId());
				listView.getContext().startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

}
