/*
 * Relays adapter data events to a HorizontalListView. A change flags dataChanged and requests a
 * redraw and layout; an invalidation resets the list first.
 */
package com.brabedex.view.custom;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    
	final HorizontalListView listView;
	
	HorizontalListDataObserver(HorizontalListView listView){
		this.listView = listView;
	}
	
    @Override
    public void onChanged() {
        // Locks the list object, the same monitor that onScroll in the gesture listener uses when
        // moving nextX.
        synchronized (listView) {
        	listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	listView.reset();
    	listView.invalidate();
    	listView.requestLayout();
    }
}
