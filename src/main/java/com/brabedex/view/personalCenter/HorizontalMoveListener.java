/*
 * Callback interface with one continuous horizontal offset method and two discrete tab-switch
 * methods.
 */
package com.brabedex.view.personalCenter;

/**
 * Told by DynamicListView about horizontal gestures: the running offset while moving, and a
 * swipe right (previous tab) or left (next tab) when the finger lifts.
 */
public interface HorizontalMoveListener {

    void onHorizontalMove(int offsetX);

    void previousTab();

    void nextTab();
}
