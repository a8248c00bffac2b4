package com.brabedex.xingfan.lib.activity;

/**
 * Posted with runOnUiThread after onReceive reorders the list, so the adapter is notified on
 * the UI thread.
 */
class PrivateLetterRefreshTask implements Runnable {
	final PrivateLetterActivity activity;

	PrivateLetterRefreshTask(PrivateLetterActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}

}
