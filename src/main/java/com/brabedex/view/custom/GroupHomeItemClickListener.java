/*
 * Holds a GroupHomeListView as the item click listener for that list, but onItemClick has an empty
 * body, so row taps start nothing.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class GroupHomeItemClickListener implements AdapterView.OnItemClickListener{
	
	final GroupHomeListView listView;
	
	GroupHomeItemClickListener(GroupHomeListView listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
