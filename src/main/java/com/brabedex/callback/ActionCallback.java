/*
 * Its one method is called when the awaited load ends, with no result passed.
 */
package com.brabedex.callback;

/** Told when a load that a screen waits on has finished. */
public interface ActionCallback {
	void onLoaded();
}
