/*
 * Wraps Toast.makeText with the duration fixed at LENGTH_SHORT.
 */
package com.brabedex.util;

import android.content.Context;
import android.widget.Toast;

/** Builds a short toast; the caller places and shows it */
public class ToastHelper {

	public static Toast makeToast(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
