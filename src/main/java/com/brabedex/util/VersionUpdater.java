/*
 * Asks the server whether a newer app version exists. checkUpdate sends a request built from the
 * installed versionCode through RequestTask. onHttpResult stores the update flag and the url, then
 * posts message 3 to handler, an UpdateHandler built with this object, which takes the next step.
 * downloading and downloadTask prevent overlapping runs, and a null result or a parse failure
 * resets downloading to false.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.brabedex.callback.HttpResultListener;
import com.brabedex.util.http.RequestFactory;
import com.brabedex.util.http.RequestTask;
import com.brabedex.view.custom.UpdateDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdater implements HttpResultListener {
	public static String TAG="VersionUpdate";
	@SuppressLint("HandlerLeak")
	public Handler handler = new UpdateHandler(this);
	private RequestTask downloadTask;
	File apkFile;
	private String savePath = "";
	boolean downloading;
	boolean checked = false;
	boolean forceUpdate;
	Context context;
	UpdateDialog updateDialog;
	String updateUrl;
	String downloadUrl;
	boolean hasUpdate;
	
	public VersionUpdater(Context context, boolean forceUpdate){
		this.context = context;
		this.forceUpdate = forceUpdate;
	}

	public void checkUpdate() {
		// A request that is still running is left alone, and the call returns without any message.
		if(downloadTask != null && downloadTask.running){
			return;
		}
		LogUtil.logInfo("isDownLoad======" + downloading);
		if (!downloading) {
			// savePath holds the version-check URL here, not a file path.
			savePath = (RequestFactory.buildVersionCheckUrl(ScreenUtil.getVersionCode(context)));
			downloadTask = new RequestTask(0, savePath, 0, this);
			downloadTask.execute(new String[] { null, null });
		} else {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(context, "正在下载.....", 0).show();
		}
	}

	@Override
	public void onHttpResult(int type, int statusCode, JSONObject data) {
		LogUtil.logWithTag(TAG, data+"");
		if (data != null) {
			try {
				// Expects a response shaped like {"data":{"update":bool,"url":string}}; a missing
				// key throws JSONException, which only clears downloading and posts nothing.
				JSONObject obj = data.getJSONObject("data");
				hasUpdate = obj.getBoolean("update");
				this.updateUrl = obj.getString("url");
				handler.sendEmptyMessage(3);
			} catch (JSONException e) {
				e.printStackTrace();
				downloading = false;
			}
		} else {
			downloading = false;
		}
	}
	
	private Runnable dismissRunnable = new ApkDownloadTask(this); 

	/** Creates the folder downloadUrl + path, where the new apk is saved. */
	void makeDir(String path) {
		new File(downloadUrl + path).mkdirs();
	}
}
