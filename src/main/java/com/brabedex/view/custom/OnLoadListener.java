/*
 * One-method callback that ReaderCommentView calls each time its footer is tapped.
 */
package com.brabedex.view.custom;

/** Told when a list asks for its next page (the reader's comments). */
public interface OnLoadListener {
	void onLoad();
}
