/*
 * Implementers must check the object's type and id themselves, since every post reaches every
 * listener.
 */
package com.brabedex.data.event;

/**
 * Registered on the EventBus. Receives every object posted there; a list that holds an item with
 * the same id refreshes its comment count from it.
 */
public interface DataListener {
	void onCommentCountChanged(Object data);
}
