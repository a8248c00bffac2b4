/*
 * String helpers that turn a URL into a string usable as a file name, fill an HTML detail template
 * and append formatted text to a buffer.
 */
package com.brabedex.util;

public class StringUtil {

	public static String convertUrlToFileName(String original) {
		if (original != null) {
			// Each http (in any letter case), each colon and each slash becomes an underscore, so
			// http:x/y becomes __x_y; null passes through unchanged.
			original = original.replaceAll("(?i)http", "_")
					.replace(":", "_").replace("/", "_");
		}
		LogUtil.logWithTag("convertUrlToFileName", original);
		return original;
	}
	public static String fillTemplate(String title, String time, String from,
			String detailTemplate, String content,String xml,String comment) {
		// title, time, from and xml must be non-null, because String.replace throws on a null
		// replacement; only content falls back to an empty string.
		String url = detailTemplate.replace("{{template_title}}", title)
				.replace("{{template_time}}", time)
				.replace("{{template_from}}", from);
		if (content != null) {
			url = url.replace("{{template_content}}", content);
		} else {
			url = url.replace("{{template_content}}", "");
		}
		LogUtil.logMessage("xml", xml);
		return url.replace("{{template_refArticle}}", xml);
	}
	public static void appendFormatted(StringBuffer buffer, String format,
			Object... args) {
		buffer.append(String.format(format, args));
	}
}
