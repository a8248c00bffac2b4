/*
 * Reads the template.html asset fully into memory and decodes it as UTF-8, returning null if the
 * asset cannot be opened or read.
 */
package com.brabedex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebTemplateLoader {
	static String[] assetNames = new String[] { "android.selection.js",
			"jquery.js", "rangy-core.js", "rangy-serializer.js" };

	public static String readTemplate(Context context) {
		String result = null;
		InputStream in;
		try {
			in = context.getResources().getAssets()
					.open("template.html");

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies one byte at a time until read returns -1 at the end of the stream; decoding
			// happens only after all bytes are collected, so multi-byte UTF-8 characters are never
			// split.
			while (true) {
				int read = in.read();
				if (read != -1) {
					out.write(read);
				} else {
					break;
				}
			}

			byte[] bytes = out.toByteArray();
			out.close();
			in.close();

			result = new String(bytes, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
}
