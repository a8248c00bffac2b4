/*
 * Gesture callbacks for a HorizontalListView. Down and fling are passed straight to the list, and
 * scrolls move its nextX and request a layout. Long presses and confirmed taps are hit-tested
 * against the visible children to fire the list's item listeners, with positions offset by
 * leftViewIndex + 1.
 */
package com.brabedex.view.custom;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final HorizontalListView listView;
	
	HorizontalListGestureListener(HorizontalListView listView){
		this.listView = listView;
	}
	
	/**
	 * Compares the event's raw screen coordinates with the child's on-screen bounds, so the list's
	 * own place on screen does not matter.
	 */
	private boolean isTouchInside(MotionEvent ev, View child) {
        Rect rect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        rect.set(left, top, right, bottom);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (listView.itemLongClickListener != null) {
                	// With leftViewIndex 4, the first visible child (i = 0) reports position 5 and
                	// the adapter id of item 5.
                	listView.itemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                break;
            }
        }
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(listView){
        	// distanceX is positive when the finger moves left, which increases nextX.
        	listView.nextX += (int)distanceX;
        }
        listView.requestLayout();
        
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev){
        // Only the first child under the touch is used; both the click and the selected listener
        // fire for it, then the loop stops.
        for (int i=0; i < listView.getChildCount(); ++i) {
            View child = listView.getChildAt(i);
            if (isTouchInside(ev, child)) {
                if (listView.itemClickListener != null) {
                	listView.itemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId( listView.leftViewIndex + 1 + i));
                }
                if (listView.itemSelectedListener != null) {
                	listView.itemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        return true;
    }
}
