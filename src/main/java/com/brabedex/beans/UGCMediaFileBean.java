/*
 * Every field has a getter and setter and is null until set. The byte array and the bitmap are
 * stored and returned by reference, not copied, so a change made through any holder of the array
 * shows everywhere. fileType tells readers how to treat fileData.
 */
package com.brabedex.beans;

import android.graphics.Bitmap;

import com.brabedex.util.FileType;

/**
 * One image slot of the older compose screen: the bytes to send, their type, the preview bitmap
 * and the file it came from.
 */
public class UGCMediaFileBean {
	private FileType fileType;
	private byte[] fileData;
	private Bitmap bitMap;
	private String fileName;
	private String filePath;

	public FileType getFileType() {
		return fileType;
	}

	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}

	public byte[] getFileData() {
		return fileData;
	}

	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}

	public Bitmap getBitMap() {
		return bitMap;
	}

	public void setBitMap(Bitmap bitMap) {
		this.bitMap = bitMap;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
