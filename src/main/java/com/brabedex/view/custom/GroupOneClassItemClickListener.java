/*
 * Item click listener for a GroupOneClassAllListview that stores the list but leaves onItemClick
 * empty, so row taps trigger no action.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class GroupOneClassItemClickListener implements AdapterView.OnItemClickListener{
	
	final GroupOneClassAllListview listView;
	
	GroupOneClassItemClickListener(GroupOneClassAllListview listView){
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
