// Stand-in for the SmartBar action-bar helper (a vendor helper no registry serves). It works on the
// real android.app.ActionBar: firmware without a SmartBar reports none, and a null bar is left alone.
package com.compat.actionbar;

import android.app.ActionBar;
import android.os.Build;

public class ActionBarCompat {

	/**
	 * True only on firmware whose Build answers hasSmartBar() with true.
	 */
	public static boolean isSupported() {
		try {
			return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isAvailable() {
		return isSupported();
	}

	/**
	 * Lets the top bar collapse when it shows nothing, so the actions live in the SmartBar. Only
	 * SmartBar firmware has setActionBarViewCollapsable; elsewhere the bar stays as it is.
	 */
	public static void applyDisplayOption(ActionBar actionBar, boolean collapsable) {
		if (actionBar == null) {
			return;
		}
		try {
			ActionBar.class.getMethod("setActionBarViewCollapsable", boolean.class)
					.invoke(actionBar, collapsable);
		} catch (Exception e) {
			// No SmartBar firmware: nothing to collapse into.
		}
	}

	public static void configure(ActionBar actionBar, boolean collapsable) {
		applyDisplayOption(actionBar, collapsable);
	}

	public static void applyTo(ActionBar actionBar, boolean collapsable) {
		applyDisplayOption(actionBar, collapsable);
	}

	public static void setHomeAsUpEnabled(ActionBar actionBar, boolean enabled) {
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enabled);
		}
	}
}
