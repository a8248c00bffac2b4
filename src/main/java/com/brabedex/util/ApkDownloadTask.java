/*
 * Downloads the update APK from updater.updateUrl on a background runnable, writes it to external
 * storage and posts message 4 on updater.handler once the file is complete. All coordination goes
 * through the shared VersionUpdater fields. checked is cleared at the start and set back to true
 * on every failure path, and downloading always ends false.
 */
package com.brabedex.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class ApkDownloadTask implements Runnable {
	final VersionUpdater updater;

	ApkDownloadTask(VersionUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		// Cleared first so other code sees a check in progress; each failure path below restores
		// it to true.
		updater.checked = false;
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpGet httpget = new HttpGet(updater.updateUrl);
		HttpResponse response;
		try {
			response = httpclient.execute(httpget);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				updater.checked = true;
				updater.downloading = false;
				return;
			}
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				updater.downloadUrl = Environment.getExternalStorageDirectory()
						.getPath();
				boolean sdCardExist = Environment.getExternalStorageState()
						.equals(Environment.MEDIA_MOUNTED);
				if (sdCardExist) {
					updater.makeDir(File.separator);
					updater.apkFile = new File(updater.downloadUrl,
							StoragePaths.localDirName	+ ".apk");
					fileOutputStream = new FileOutputStream(updater.apkFile);
					byte[] buf = new byte[1024];
					int ch = -1;
					int count = 0;
					// A reported length of 0 skips the copy and leaves an empty file, while an
					// unknown length (-1) still copies until end of stream.
					if (length != 0) {
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
						}
					}

					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}

					is.close();
					// Sent only after both streams are closed; UpdateHandler treats what 4 as the
					// request to open the installer for updater.apkFile.
					updater.handler.sendEmptyMessage(4);
					updater.downloading = false;
				} else {
					// Without mounted external storage nothing is written and no message is sent.
					updater.checked = true;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			updater.checked = true;
			updater.downloading = false;
		} catch (IOException e) {
			e.printStackTrace();
			updater.checked = true;
			updater.downloading = false;
		} catch (Exception e) {
			e.printStackTrace();
			updater.checked = true;
			updater.downloading = false;
		} finally {
			httpclient.getConnectionManager().shutdown();
			// Runs on every path, success included, so downloading is always false when run
			// returns.
			updater.downloading = false;
		}
	}
}
