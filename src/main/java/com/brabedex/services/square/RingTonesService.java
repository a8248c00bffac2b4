/*
 * Each start intent that is not null gets its own thread running a RingtoneDownloadTask.
 * sendProgress tells listeners inside the app, by ringtone id, that a download moved on. onDestroy
 * stops the task held in downloadTask, if there is one.
 */
package com.brabedex.services.square;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.brabedex.util.download.task.DownloadTask;

/**
 * Downloads the ringtone named in the start intent (name, path, id, length, position) on a worker
 * thread. Stopping the service pauses the download.
 */
public class RingTonesService extends Service {
	DownloadTask downloadTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			new Thread(new RingtoneDownloadTask(this, intent)).start();
		}
		// START_NOT_STICKY: if the process is killed, the system does not restart the service, so
		// an interrupted download is not picked up again on its own.
		return START_NOT_STICKY;
	}

	/** Tells the ringtone page that the download of ringtone id moved on. */
	public void sendProgress(String id) {
		Intent intent = new Intent("diaobao.la.ringload");
		intent.putExtra("id", id);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		if (downloadTask != null) {
			downloadTask.stop();
		}
		super.onDestroy();
	}
}
