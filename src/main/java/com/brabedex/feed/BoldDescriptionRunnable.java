/*
 * Runs on the main thread to restyle the controller's title view from a topic brief: CircleStyle
 * applies a style chosen by the brief's integer type, then the first character of the resulting
 * text is made bold.
 */
package com.brabedex.feed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.brabedex.services.CircleStyle;
import com.brabedex.util.CommonUtils;

import org.json.JSONObject;

class BoldDescriptionRunnable implements Runnable {

	final ArticlesLoadTask task;
	final JSONObject meta;

	BoldDescriptionRunnable(ArticlesLoadTask task, JSONObject brief) {
		this.task = task;
		this.meta = brief;
	}

	public void run() {
		CircleStyle.applyCircleStyle(task.controller.titleView, CommonUtils.getJsonInt(meta, "type"));
		SpannableStringBuilder sps = new SpannableStringBuilder(
				task.controller.titleView.getText());
		// Needs the title to hold at least one character, since the span covers index 0 to 1;
		// EXCLUSIVE_INCLUSIVE also gives the bold style to text inserted right after that
		// character.
		sps.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 1,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		task.controller.titleView.setText(sps);
	}

}
