/*
 * A single lazily made instance keeps the listener list. Registering and pruning run under its
 * lock, but the listeners are called outside it.
 */
package com.brabedex.data.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * In-process bus. Lists register themselves once and never unregister, so they are held weakly:
 * a closed screen's adapter drops out when it is collected. post hands the object to every
 * listener still alive, in the order they registered.
 */
public class EventBus {
	private static EventBus instance;

	private final List<WeakReference<DataListener>> listeners = new ArrayList<WeakReference<DataListener>>();

	public static synchronized EventBus getInstance() {
		if (instance == null)
			instance = new EventBus();
		return instance;
	}

	public synchronized void register(DataListener listener) {
		// Compares by identity, so registering the same listener twice keeps only one entry.
		for (WeakReference<DataListener> ref : listeners) {
			if (ref.get() == listener)
				return;
		}
		listeners.add(new WeakReference<DataListener>(listener));
	}

	public void post(Object data) {
		List<DataListener> alive = new ArrayList<DataListener>();
		synchronized (this) {
			// Walks backwards so that remove(i) does not shift entries still to be visited, and
			// add(0) keeps the copy in registration order.
			for (int i = listeners.size() - 1; i >= 0; i--) {
				DataListener listener = listeners.get(i).get();
				if (listener == null)
					listeners.remove(i);
				else
					alive.add(0, listener);
			}
		}
		// Called outside the lock, so a listener may register or post without blocking. A listener
		// registered during this loop is not called until the next post.
		for (DataListener listener : alive) {
			listener.onCommentCountChanged(data);
		}
	}
}
