// Stand-in for the upload SDK's per-upload options (Qiniu PutExtra): the app makes one per file
// and hands it to the upload; it sets no option.
package com.uploader.model;

public class UploadCallback {
}
