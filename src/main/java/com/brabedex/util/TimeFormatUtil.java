/*
 * Formats a count of seconds as mm:ss with zero padding: 125 gives 02:05, and minutes are not
 * capped, so 3725 gives 62:05.
 */
package com.brabedex.util;

public class TimeFormatUtil {

	public static String formatDuration(int time){
		int seconds = time%60;
		int minute = time/60;
		String millisStr = "";
		if(minute<10){
			millisStr += "0" + minute;
		}
		else{
			millisStr += minute+"";
		}

		millisStr += ":";
		seconds = seconds%60;
		if(seconds<10){
			millisStr += "0" + seconds;
		}
		else{
			millisStr += seconds + "";
		}

		return millisStr;
	}
}
