// Stand-in for the upload SDK's per-upload options (progress, cancel): the app hands one to each
// upload; it sets none.
package com.zallario.manager;

public class UploadCallback {
}
