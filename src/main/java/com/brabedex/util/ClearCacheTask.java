/*
 * Clears the file cache and the image loader's disk and memory caches off the main thread, then
 * has the owning LoadingPopup's handler stop the spinner and close the popup, and finally shows a
 * completion message.
 */
package com.brabedex.util;

import android.os.AsyncTask;

import com.brabedex.xingfan.lib.R;

class ClearCacheTask extends AsyncTask<Void, Void, String> {
	final LoadingPopup owner;

	ClearCacheTask(LoadingPopup owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(Void... params) {
		FileUtil.clearCache();
		com.nostra13.universalimageloader.core.ImageLoader uiloader = ImageLoader.getInstance();
		if(uiloader != null){
		  uiloader.clearDiskCache();
		  uiloader.clearMemoryCache();
		}
		
		
		try {
			// Keeps the loading popup up for about a second after clearing; an interruption just
			// ends the wait early.
			Thread.sleep(1000);
		} catch(Exception e){
		}

		// Both codes go to LoadingHandler and run on the handler's thread: 1 stops the spinner and
		// 2 dismisses the popup.
		owner.handler.sendEmptyMessage(1);
		owner.handler.sendEmptyMessage(2);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		onCacheCleared(result);
	}

	protected void onCacheCleared(String result) {
		owner.showMessage(owner.context.getString(R.string.info_clear_cache_done));
	}
}
