/*
 * Lists the image formats the code recognises, each paired with its signature prefix.
 */
package com.brabedex.util;

/** Image file types, each known by the hex of its first bytes (upper case) */
public enum FileType {
	JPEG("FFD8FF"),
	PNG("89504E47"),
	GIF("47494638"),
	BMP("424D");

	private final String prefix;

	private FileType(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
