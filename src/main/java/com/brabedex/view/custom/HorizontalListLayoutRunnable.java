/*
 * A Runnable whose run asks the wrapped HorizontalListView for a new layout pass.
 */
package com.brabedex.view.custom;

class HorizontalListLayoutRunnable implements Runnable {
	
	final HorizontalListView listView;
	
	HorizontalListLayoutRunnable(HorizontalListView listView){
		this.listView = listView;
	}
	
    @Override
    public void run() {
    	listView.requestLayout();
    }
}
