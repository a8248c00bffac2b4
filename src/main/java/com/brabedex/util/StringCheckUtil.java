/*
 * Tests a string for null or empty; a whitespace-only string such as " " counts as non-empty.
 */
package com.brabedex.util;

/**
 * 仅化和字符串有关的处理函数技术
 * 
 */
public class StringCheckUtil {

	/* 判断是否为null或空字符串 */
	public static boolean isEmpty(String keyword) {
		if (keyword == null || keyword.equals(""))
			return true;
		else
			return false;
	}

}
