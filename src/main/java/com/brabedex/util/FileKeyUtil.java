/*
 * Derives a storage name for an upload from its bytes alone.
 */
package com.brabedex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Object keys for uploaded files, made from their content: the MD5 of the bytes in hex and the
 * type's extension, so the same bytes always get the same key.
 */
public class FileKeyUtil {

	public static String buildKey(byte[] data, FileType type) {
		StringBuilder key = new StringBuilder();
		try {
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				// Masking with 0xff keeps each byte non-negative so it prints as two hex digits,
				// giving 32 hex characters.
				key.append(String.format("%02x", b & 0xff));
			}
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		// A null type falls back to .jpg, and JPEG maps to .jpg rather than .jpeg; PNG gives .png.
		if (type == FileType.JPEG || type == null) {
			key.append(".jpg");
		} else {
			key.append('.').append(type.name().toLowerCase());
		}
		return key.toString();
	}
}
