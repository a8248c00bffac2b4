/*
 * start sets the bean's state to 1 while it runs, works out how many bytes on disk can be trusted,
 * asks for the rest, and streams it to the file while updating downCurrentSize and notifying the
 * service. A run that was not stopped then sets state 2 and registers the file through
 * RingtoneStore. stop only sets a volatile flag that the copy loop checks between reads, so it can
 * be called from another thread.
 */
package com.brabedex.util.download.task;

import android.media.RingtoneManager;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.services.square.RingTonesService;
import com.brabedex.util.media.ring.RingtoneStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads one ringtone into ringDir/name on the calling thread. Progress goes into the shared
 * bean of the cache (keyed by id), and each step is announced through the service. A paused
 * download keeps downCurrentSize and resumes from it with a Range request.
 */
public class DownloadTask {
	private final String ringDir;
	private final Map cache;
	private final String name;
	private final String url;
	private final String id;
	private final int position;
	private final String length;
	private final RingTonesService service;
	private volatile boolean stopped = false;

	public DownloadTask(String ringDir, Map cache, String name, String url, String id,
			int position, String length, RingTonesService service) {
		this.ringDir = ringDir;
		this.cache = cache;
		this.name = name;
		this.url = url;
		this.id = id;
		this.position = position;
		this.length = length;
		this.service = service;
	}

	/** Pauses the download; the bytes written so far are kept for the next start. */
	public void stop() {
		stopped = true;
	}

	public void start() throws Exception {
		// The bean must already be in the cache under id, or this throws a NullPointerException.
		RingTonesBean bean = (RingTonesBean) cache.get(id);
		bean.setDownState(1);
		File dir = new File(ringDir);
		dir.mkdirs();
		File file = new File(dir, name);
		int done = bean.getDownCurrentSize();
		// The saved count is trusted only when the file exists with exactly that length: saved
		// 5000 with a 4096-byte file restarts from 0.
		if (!file.exists() || file.length() != done) {
			done = 0;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		InputStream is = null;
		FileOutputStream out = null;
		try {
			int code = conn.getResponseCode();
			// 206 means the server honoured Range and the file is appended to; 200 sends the whole
			// body, so done drops to 0 and the file is overwritten; any other code throws.
			if (code != HttpURLConnection.HTTP_PARTIAL) {
				if (code != HttpURLConnection.HTTP_OK) {
					throw new java.io.IOException("ringtone " + id + ": HTTP " + code);
				}
				done = 0;
			}
			is = conn.getInputStream();
			out = new FileOutputStream(file, done > 0);
			// Resets the shown progress to the real starting point before the first chunk.
			bean.setDownCurrentSize(done);
			byte[] buf = new byte[8192];
			int n;
			// a part that arrives after a pause is dropped, so the file ends where the pause left it
			while ((n = is.read(buf)) != -1 && !stopped) {
				out.write(buf, 0, n);
				done += n;
				bean.setDownCurrentSize(done);
				service.sendProgress(id);
			}
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
			if (is != null) {
				is.close();
			}
			conn.disconnect();
		}
		// A stopped run keeps state 1 and the partial file, which the next start resumes from.
		if (!stopped) {
			bean.setDownState(2);
			new RingtoneStore(service).saveRing(RingtoneManager.TYPE_RINGTONE, name, url, length, 1);
			service.sendProgress(id);
		}
	}
}
