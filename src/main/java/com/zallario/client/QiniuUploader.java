/*
 * Uploads a file or a byte array through UploadManager, using a token read from the "qiniu" shared
 * preferences. The single instance is created when the class loads, so WeMediaApplication.instance
 * must already exist by then. A missing token leaves the field null and calls onTokenMissing,
 * which does nothing here. Both upload methods pass the current static token to
 * UploadManager.forToken.
 */
package com.zallario.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallario.body.ByteRequestBody;
import com.zallario.listener.UploadListener;
import com.zallario.manager.UploadCallback;
import com.zallario.manager.UploadManager;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.io.File;

/**
 * 七牛文件上传
 * 使用单例模式
 */
public class QiniuUploader implements ResponseListener {
	
	public static QiniuUploader instance = new QiniuUploader();
	public static String token = "";
	
	public static QiniuUploader getInstance(){
		return instance;
	}

	private QiniuUploader(){
		loadToken();
	}
	
	/**
	 * 读取本地存储的token
	 * 如果没有token，则调用onTokenMissing
	 */
	private void loadToken() {
		SharedPreferences preferences = WeMediaApplication.instance.getSharedPreferences("qiniu",  Context.MODE_PRIVATE);
		token = preferences.getString("token",  null);
		if(token == null){
			this.onTokenMissing();
		}
	}
	
	public void onTokenMissing(){
	}	
	
	public void upload(File file, UploadCallback bck, UploadListener listener){
		// The file upload passes a null name, while the byte upload passes the given fileName.
		UploadManager.forToken(token).upload(null, file, bck, listener);	
	}
	
	public void upload(String fileName, byte[] bytes, UploadCallback bck, UploadListener listener){
		ByteRequestBody body = new ByteRequestBody(bytes);
		UploadManager.forToken(token).upload(fileName, body, bck, listener);
	}

	@Override
	public void onResponse(int protocolType, HttpResponse2 cbr) {
	}
}
