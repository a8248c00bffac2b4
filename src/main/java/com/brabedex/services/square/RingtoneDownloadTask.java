/*
 * Builds a DownloadTask from the extras of an Intent and starts it, storing the task in the
 * service's downloadTask field so the service can reach it; the service is also passed in as the
 * task's last argument.
 */
package com.brabedex.services.square;

import android.content.Intent;

import com.brabedex.util.download.task.DownloadTask;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.xingfan.lib.WeMediaApplication;

class RingtoneDownloadTask implements Runnable {

	RingTonesService service;
	Intent intent;

	RingtoneDownloadTask(RingTonesService service, Intent intent) {
		this.service = service;
		this.intent = intent;
	}

	@Override
	public void run() {
		service.downloadTask = new DownloadTask(RingtonePaths.RING_DIR,
				WeMediaApplication.cache,
				intent.getStringExtra("name"),
				intent.getStringExtra("path"),
				intent.getStringExtra("id"),
				intent.getIntExtra("position", 0),
				intent.getStringExtra("length"),
				service);

		try {
			service.downloadTask.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
