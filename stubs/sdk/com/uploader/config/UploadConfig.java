// Stand-in for the upload SDK's configuration (Qiniu Conf): the upload token the app got from its
// server, sent with every upload.
package com.uploader.config;

public class UploadConfig {
	public static String token;
}
